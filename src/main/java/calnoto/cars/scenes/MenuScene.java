/*
 * Menu overlay shown on the game HUD: a translucent black layer with a title and five buttons, all
 * routed through one onClick by integer tag. On creation it restores the music toggle and no-ads
 * state from Prefs, may start Google sign-in once, and may put a rate prompt over itself as a
 * child scene. While the prompt is present it gets touches and back presses first. Play disposes
 * the menu and hands control to the subclass's onPlayClicked; back with no prompt disposes the
 * menu and exits the process.
 */
package calnoto.cars.scenes;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;

import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.ConnectionDetectotor;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.InAppHandler;
import calnoto.cars.utils.Prefs;

public abstract class MenuScene extends BaseScene implements JClickListener {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final int BTN_PLAY = 1;
    /**
     * Tags passed with each button's listener and switched on in onClick; they only need to be
     * distinct.
     */
    private static final int BTN_LEADER = BTN_PLAY + 1;
    private static final int BTN_STAR = BTN_PLAY + 2;
    private static final int BTN_MUSIC = BTN_PLAY + 3;
    private static final int BTN_ADS = BTN_PLAY + 4;

    // ===========================================================
    // Fields
    // ===========================================================
    Rectangle bg;
    Sprite title;
    Sprite play;
    Sprite leader;
    Sprite star;
    TiledSprite music;
    Sprite ads;
    /**
     * Static, so it outlives each menu instance; the sign-in attempt clears it, and later menus
     * don't ask again until something sets it true.
     */
    public static boolean ASK_FOR_LOGIN;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void createScene() {
        bg = new Rectangle(Helper.CENTER_X, Helper.CENTER_Y, Helper.WIDTH, Helper.HEIGHT, vbm);
        title = new Sprite(360, y(200), resManager.menuTitleRegion, vbm);
        play = new Sprite(360, y(498), resManager.menuPlayRegion, vbm);
        leader = new Sprite(260, y(750), resManager.menuLeaderRegion, vbm);
        star = new Sprite(460, y(750), resManager.menuStarRegion, vbm);
        music = new TiledSprite(260, y(950), resManager.menuMusicRegion, vbm);
        ads = new Sprite(460, y(950), resManager.menuAdsRegion, vbm);

        // Black at LAYER_ALPHA dims the game behind; setBackgroundEnabled(false) below keeps the
        // scene's own background from covering it.
        bg.setColor(0, 0, 0, Helper.LAYER_ALPHA);
        play.setOnClickListener(this, BTN_PLAY, this);
        leader.setOnClickListener(this, BTN_LEADER, this);
        star.setOnClickListener(this, BTN_STAR, this);
        music.setOnClickListener(this, BTN_MUSIC, this);
        ads.setOnClickListener(this, BTN_ADS, this);
        // Tile 1 of the music button shows music on and tile 0 shows it off.
        if (Prefs.readBoolean("MUSIC"))
            music.setCurrentTileIndex(1);

        attachChild(bg);
        attachChild(title);
        attachChild(play);
        attachChild(leader);
        attachChild(star);
        attachChild(music);
        attachChild(ads);
        setBackgroundEnabled(false);
        // Once no-ads is bought, the button is dimmed and loses its listener.
        if (Prefs.readBoolean("IN_APP")) {
            ads.setAlpha(0.3f);
            ads.setOnClickListener(this, null);
        }
        if (ConnectionDetectotor.isConnectingToInternet(activity) && !activity.isSignedInwithGoogle() && ASK_FOR_LOGIN) {
            activity.loginWithGoogle();
            ASK_FOR_LOGIN = false;
        }
        // The rate prompt shows over the menu until rated, at most once a day.
        if (!Prefs.readBoolean(Helper.RATED) && Prefs.readLong(Helper.NEXT_RATE) <= System.currentTimeMillis())
            setChildScene(new RateScene());
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // A rate prompt, when present, takes every touch.
        return hasChildScene() ? getChildScene().onSceneTouchEvent(pSceneTouchEvent) : super.onSceneTouchEvent(pSceneTouchEvent);
    }

    @Override
    protected void disposeScene() {
        resManager.unloadMenuResources();
        title.detachSelf();
        play.detachSelf();
        leader.detachSelf();
        star.detachSelf();
        music.detachSelf();
        ads.detachSelf();
        bg.detachSelf();
        title.dispose();
        play.dispose();
        leader.dispose();
        star.dispose();
        music.dispose();
        ads.dispose();
        bg.dispose();
        // After its parts are released, the menu detaches and disposes itself, then calls back().
        detachSelf();
        dispose();
        back();
    }

    @Override
    public void onBackPressed() {
        // Back while the rate prompt shows closes the prompt only.
        if (hasChildScene()) {
            ((BaseScene) getChildScene()).onBackPressed();
            return;
        }
        disposeScene();
        // Ends the whole process instead of finishing the activity.
        System.exit(0);
    }

    @Override
    public void onClick(Sprite sprite, int tag, ClickDetector detector, int pointerID, float x, float y) {
        switch (tag) {
            case BTN_PLAY:
                // The menu is torn down before onPlayClicked, so it is gone before the subclass
                // shows its next overlay.
                disposeScene();
                onPlayClicked();
                break;
            case BTN_LEADER:
                if (!ConnectionDetectotor.isConnectingToInternet(activity)) {
                    // A Toast must be shown from the Android UI thread, so it is posted through
                    // runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    activity.showLeaderboardsRequested();
                }
                break;
            case BTN_STAR:
                // Opens the app's store page through a market URI built from the package name.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case BTN_MUSIC:
                // Toggles between off (tile 0, music paused) and on (tile 1, music restarted from
                // the start).
                if (Prefs.readBoolean("MUSIC")) {
                    music.setCurrentTileIndex(0);
                    Prefs.writeBoolean("MUSIC", false);
                    if (resManager.music.isPlaying())
                        resManager.music.pause();
                } else {
                    music.setCurrentTileIndex(1);
                    Prefs.writeBoolean("MUSIC", true);
                    if (!resManager.music.isPlaying()) {
                        resManager.music.seekTo(0);
                        resManager.music.play();
                    }
                }
                break;
            case BTN_ADS:
                if (!ConnectionDetectotor.isConnectingToInternet(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    InAppHandler.getInstance().purchaseNoAds(new InAppHandler.OnInAppListener() {
                        @Override
                        public void onInAppSucceedd(String sku) {
                            // Only the no_ads product changes state; IN_APP is the flag that the
                            // HUD and this menu read to hide ads. On failure nothing changes, and
                            // the button stays active.
                            if (sku.equals("no_ads")) {
                                ads.setAlpha(0.3f);
                                ads.setOnClickListener(MenuScene.this, null);
                                Prefs.writeBoolean("IN_APP", true);
                                Prefs.writeBoolean("IN_APP_CHECKED", true);
                            }
                        }

                        @Override
                        public void onInAppFailure(String reason) {
                        }
                    });
                }
                break;
        }
    }

    public abstract void onPlayClicked();
}
