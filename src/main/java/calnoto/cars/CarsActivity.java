/*
 * Hosts the game on an AndEngine render surface and adds ads, in-app purchases and Games
 * leaderboards around it. onCreate sets up ads only when the "IN_APP" preference is false, then
 * the engine callbacks run in order: engine options, resources through ResourceManager, and a
 * splash scene from SceneManager as the first scene. Music and the current scene follow the
 * activity's pause and resume. Leaderboards need a sign-in, so a request made while signed out
 * sets showBoard and is finished in onSignInSucceeded. Activity results go to the purchase helper
 * first and reach the game-services base class only when that helper does not handle them.
 */
package calnoto.cars;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

import calnoto.cars.ad.AdMobAd;
import calnoto.cars.gameservice.BaseGameActivity;
import calnoto.cars.scenes.GameScene;
import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.InAppHandler;
import calnoto.cars.utils.MovingCamera;
import calnoto.cars.utils.Prefs;
import calnoto.cars.utils.ResourceManager;
import calnoto.cars.utils.SceneManager;

public class CarsActivity extends BaseGameActivity {
    /**
     * Set when leaderboards were asked for while signed out, so a later successful sign-in opens
     * them; cleared once used.
     */
    boolean showBoard;
    Music currentMusic;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // initAds must run first, because loadBannerAd and loadAds post through the activity that
        // initAds stores.
        if (!Prefs.readBoolean("IN_APP")) {
            AdMobAd.initAds(this);
            AdMobAd.loadBannerAd();
            AdMobAd.loadAds();
        }

        InAppHandler.getInstance().init(this);
        // Sign-in is not attempted at launch; it starts only through beginUserInitiatedSignIn.
        getGameHelper().setConnectOnStart(false);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cars;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.surface;
    }

    @Override
    public synchronized void onResumeGame() {
        // Immersive flags are reapplied on every resume because the system can show the bars again
        // while the game is paused.
        switchToImmersiveMode();
        super.onResumeGame();
    }


    @SuppressLint("NewApi")
    public void switchToImmersiveMode() {

        final int UI_OPTIONS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // The window's decor view may only be changed on the UI thread, so the flags are posted
        // there.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                try {
                    getWindow().getDecorView().setSystemUiVisibility(
                            UI_OPTIONS);
                } catch (Error e) {
                }
            }
        });

    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The camera spans Helper.WIDTH by Helper.HEIGHT, and FillResolutionPolicy stretches that
        // view to the whole surface.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
                new MovingCamera(0, 0, Helper.WIDTH, Helper.HEIGHT));
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        return engineOptions;
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        // Caps engine updates at 60 per second.
        return new LimitedFPSEngine(
                pEngineOptions, 60);
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        // Music restarts only inside a GameScene and only when the "MUSIC" preference is on; other
        // scenes stay silent after a resume.
        if (SceneManager.getInstance().getCurrentScene() instanceof GameScene) {
            if (Prefs.readBoolean("MUSIC")) {
                Music music = ResourceManager.getInstance().music;
                if (music != null) {
                    music.play();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music is paused on every pause, whatever the scene, and the scene also gets its own
        // onPause if one exists.
        Music music = ResourceManager.getInstance().music;
        if (music != null) {
            music.pause();
        }

        BaseScene scene = SceneManager.getInstance().getCurrentScene();
        if (scene != null) {
            scene.onPause();
        }
    }

    @Override
    public void onCreateResources(
            IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
            throws IOException {
        // The cast holds because onCreateEngineOptions gave the engine a MovingCamera.
        ResourceManager.getInstance().prepareManager(getEngine(), this,
                (MovingCamera) getEngine().getCamera(),
                getVertexBufferObjectManager());
        // The engine moves on to onCreateScene only after this callback.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
            throws IOException {
        // The splash scene becomes the current scene and is handed to the engine as its first
        // scene.
        SceneManager.getInstance().createSplashScene();
        pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance()
                .getCurrentScene());

    }

    @Override
    public void onBackPressed() {
        // The current scene decides what Back does; the activity's default handling is not run.
        SceneManager.getInstance().getCurrentScene().onBackPressed();
    }

    @Override
    public void onPopulateScene(Scene pScene,
                                IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws IOException {
        pOnPopulateSceneCallback.onPopulateSceneFinished();

    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        // Runs only when showLeaderboardsRequested was called while signed out. The stored best
        // scores are submitted before the board opens so it shows them.
        if (showBoard) {
            showBoard = false;
            submitScore(Prefs.readInt("BEST_SINGLE"), R.string.leaderboard_single);
            submitScore(Prefs.readInt("BEST_DOUBLE"), R.string.leaderboard_double);

            showLeaderboardsRequested();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Purchase results are checked first; only results the purchase helper does not handle
        // reach the game-services handling.
        if (!InAppHandler.getInstance().iabHelper.handleActivityResult(requestCode,
                responseCode, intent)) {
            if (responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED
                    && requestCode == RC_UNUSED) { //sign out
                getApiClient().disconnect();
            }
            super.onActivityResult(requestCode, responseCode, intent);
        }
    }

    /**
     * Toasts must be created on the UI thread, so the message is posted there from any calling
     * thread.
     */
    public void showMessage(final String string) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CarsActivity.this, string, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Scores are dropped, not queued, when no one is signed in; leaderID is a string resource that
     * resolves to the leaderboard id.
     */
    public void submitScore(int score, int leaderID) {

        if (isSignedIn()) {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(leaderID), score);
        }
    }

    /**
     * Request code for the leaderboard screen, checked again in onActivityResult.
     */
    private static final int RC_UNUSED = 101;


    /**
     * When signed out, this records the request and starts sign-in; onSignInSucceeded then submits
     * the scores and calls this again.
     */
    public void showLeaderboardsRequested() {
        if (isSignedIn()) {
            startActivityForResult(
                    Games.Leaderboards.getAllLeaderboardsIntent(
                            getApiClient()), RC_UNUSED);
        } else {
            showBoard = true;
            beginUserInitiatedSignIn();
        }
    }


    public boolean isSignedInwithGoogle() {
        return isSignedIn();
    }

    public void loginWithGoogle() {
        beginUserInitiatedSignIn();
    }


}
