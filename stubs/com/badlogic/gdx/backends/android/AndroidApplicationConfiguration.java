// Stand-in for libGDX's Android backend configuration: only the setting that the launcher makes.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useImmersiveMode = false;
}
