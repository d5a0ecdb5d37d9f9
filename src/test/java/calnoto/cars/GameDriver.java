package calnoto.cars;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import calnoto.cars.scenes.GameScene;
import calnoto.cars.utils.Prefs;
import calnoto.cars.utils.ResourceManager;
import calnoto.cars.utils.SceneManager;

/** Starts the game as Android does and drives it: engine frames, touches on the render view, Back. */
public abstract class GameDriver {
    protected ActivityController<CarsActivity> controller;
    protected CarsActivity activity;

    @After
    public void stopGame() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected void launch() {
        controller = Robolectric.buildActivity(CarsActivity.class).setup();
        activity = controller.get();
    }

    /** Launches with the rate prompt already answered and plays the splash through to the menu. */
    protected void launchToMenu() {
        Prefs.writeBoolean("RATED", true);
        launch();
        frames(5);
    }

    protected void frames(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Touches down and up on the render view at a point in camera coordinates (720 x 1280, y up). */
    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(0.05);
    }

    protected void touch(int action, float x, float y) {
        View view = activity.findViewById(R.id.surface);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 720f,
                view.getHeight() - y * view.getHeight() / 1280f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps an overlay's sprite: overlays lie over the camera, so their coordinates are the camera's. */
    protected void tap(IEntity sprite) {
        tap(sprite.getX(), sprite.getY());
    }

    protected void back() {
        activity.onBackPressed();
        frames(0.05);
    }

    protected GameScene game() {
        return (GameScene) SceneManager.getInstance().getCurrentScene();
    }

    /** The overlay on the game's HUD: menu, selection, pause or game over. */
    protected Scene overlay() {
        HUD hud = ResourceManager.getInstance().getCamera().getHUD();
        return hud == null ? null : hud.getChildScene();
    }

    protected void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}
