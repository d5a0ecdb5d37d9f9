package calnoto.cars.gameservice;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Keeps the Play Games API client for an activity. It connects in onStart only while connectOnStart
 * is set, or when the user asks to sign in, and reports the outcome to the listener.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity activity;
    private GoogleApiClient apiClient;
    private GameHelperListener listener;
    private boolean connectOnStart = true;

    public GameHelper(Activity activity) {
        this.activity = activity;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        apiClient = new GoogleApiClient(activity, this, this);
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public void onStart() {
        if (connectOnStart) {
            apiClient.connect();
        }
    }

    public void onStop() {
        apiClient.disconnect();
    }

    /**
     * Signs in when asked by the user. Already signed in, success is reported at once.
     */
    public void beginUserInitiatedSignIn() {
        if (apiClient.isConnected()) {
            listener.onSignInSucceeded();
        } else {
            apiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        listener.onSignInFailed();
    }
}
