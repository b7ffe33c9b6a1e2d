// Stand-in for Play services' API client: only whether it is connected.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		// Connects at once, unlike Play services, which connects asynchronously.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}
}
