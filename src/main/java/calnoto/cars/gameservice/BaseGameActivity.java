/*
 * Combines the engine's layout activity with a GameHelper that owns the Play Games client.
 * onCreate builds the helper with this activity as its listener, and onStart and onStop pass the
 * lifecycle on so the client connects and disconnects. The protected accessors forward to the
 * helper, so none of them may be called before onCreate.
 */
package calnoto.cars.gameservice;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.ui.activity.LayoutGameActivity;

/**
 * Engine activity joined with a GameHelper. Subclasses get the sign-in result through
 * onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends LayoutGameActivity implements
        GameHelper.GameHelperListener {
    private GameHelper gameHelper;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        gameHelper = new GameHelper(this);
        gameHelper.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    public GameHelper getGameHelper() {
        return gameHelper;
    }

    protected GoogleApiClient getApiClient() {
        return gameHelper.getApiClient();
    }

    protected boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        gameHelper.beginUserInitiatedSignIn();
    }
}
