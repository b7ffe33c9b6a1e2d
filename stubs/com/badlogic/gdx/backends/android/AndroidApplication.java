// Stand-in for libGDX's Android backend, whose GL surface can't run under Robolectric: the game runs
// on libGDX's headless backend, and a plain View takes the surface's place in the layout.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

public class AndroidApplication extends Activity {

	public View initializeForView(ApplicationListener listener,
			AndroidApplicationConfiguration config) {
		new HeadlessApplication(listener) {
			@Override
			public void exit() {
				super.exit();
				runOnUiThread(AndroidApplication.this::finish);
			}
		};
		return new View(this);
	}
}
