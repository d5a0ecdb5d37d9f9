// Stand-in for Play services' API client: no sign-in service runs here. connect() signs in at once
// while the device is online and reports it; offline the connection fails.
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        /**
         * Real Play services passes a ConnectionResult to this callback, not a bare int code.
         */
        void onConnectionFailed(int errorCode);
    }

    public static final int NETWORK_ERROR = 7;

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;

    public GoogleApiClient(Context context, ConnectionCallbacks callbacks,
                           OnConnectionFailedListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /**
     * The real connect() returns at once and reports its outcome through the callbacks later.
     */
    public void connect() {
        NetworkInfo network = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            failedListener.onConnectionFailed(NETWORK_ERROR);
            return;
        }
        connected = true;
        callbacks.onConnected(null);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
