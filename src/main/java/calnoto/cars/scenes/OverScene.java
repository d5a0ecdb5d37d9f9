/*
 * Builds the game-over overlay: a dimmed full-screen rectangle, a title, score and best-score
 * texts, and five buttons that all report to this scene's onClick through their tags. On creation
 * the run's GameScene.SCORE is compared with the stored best for the current mode. A new best is
 * saved, its label is marked, and it is submitted to that mode's leaderboard. Subclasses supply
 * onReplay and onGotoHome, and disposeScene runs before either so resources and entities are
 * released first. The music and no-ads preferences are read when the scene is built and updated
 * from the button handlers.
 */
package calnoto.cars.scenes;

import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;

import calnoto.cars.CarsApp;
import calnoto.cars.R;
import calnoto.cars.ad.AdMobAd;
import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.InAppHandler;
import calnoto.cars.utils.Prefs;

public abstract class OverScene extends BaseScene implements JClickListener {

    /**
     * Tags handed to each button's listener; onClick switches on them, so each value must stay
     * distinct.
     */
    private static final int BTN_REPLAY = 1;
    private static final int BTN_HOME = 2;
    private static final int BTN_STAR = 3;
    private static final int BTN_MUSIC = 4;
    private static final int BTN_ADS = 5;

    Sprite over;
    Rectangle bg;
    Text score, best, scoreTitle, bestTitle;
    Sprite replay, home, star, ads;
    TiledSprite music;

    @Override
    protected void createScene() {
        bg = new Rectangle(Helper.CENTER_X, Helper.CENTER_Y, Helper.WIDTH, Helper.HEIGHT, vbm);
        over = new Sprite(360, y(150), resManager.overTitleRegion, vbm);
        replay = new Sprite(360, y(560), resManager.overReplayRegion, vbm);
        home = new Sprite(90, y(800), resManager.overHomeRegion, vbm);
        star = new Sprite(270, y(800), resManager.overStarRegion, vbm);
        music = new TiledSprite(450, y(800), resManager.overMusicRegion, vbm);
        ads = new Sprite(630, y(800), resManager.overAdsRegion, vbm);


        // Label for the best row; it becomes "BEST*" only when this run sets a new record, and the
        // value shown below is then the new record.
        String bestData = "BEST";
        // Three lanes uses the single-car record and any other lane count the double-car one. Only
        // a strictly greater score counts, so a run that ties the best writes nothing and submits
        // nothing.
        if (Helper.LANES == 3){
            if (GameScene.SCORE > Prefs.readInt("BEST_SINGLE")){
                Prefs.writeInt("BEST_SINGLE", GameScene.SCORE);
                bestData = "BEST*";
                activity.submitScore(GameScene.SCORE, R.string.leaderboard_single);
            }
        }else {
            if (GameScene.SCORE > Prefs.readInt("BEST_DOUBLE")){
                Prefs.writeInt("BEST_DOUBLE", GameScene.SCORE);
                bestData = "BEST*";
                activity.submitScore(GameScene.SCORE, R.string.leaderboard_double);
            }
        }


        scoreTitle = new Text(100, y(285), resManager.font75, "SCORE", vbm);
        bestTitle = new Text(100, y(365), resManager.font75, bestData, vbm);
        // Texts are placed by their centre, so adding half the width left-aligns each label at x
        // 190; a 200-wide label gets centre 290 and left edge 190.
        scoreTitle.setX(190 + scoreTitle.getWidth() / 2);
        bestTitle.setX(190 + bestTitle.getWidth() / 2);

        score = new Text(100, y(285), resManager.font75, GameScene.SCORE + "", vbm);
        // Read after the possible write above, so the best row already shows a record this run
        // just set.
        if (Helper.LANES == 3){
            best = new Text(100, y(365), resManager.font75, Prefs.readInt("BEST_SINGLE") + "", vbm);
        }else {
            best = new Text(100, y(365), resManager.font75, Prefs.readInt("BEST_DOUBLE") + "", vbm);
        }
        // Subtracting half the width right-aligns the numbers at x 530; a 120-wide value gets
        // centre 470 and right edge 530.
        score.setX(530 - score.getWidth() / 2);
        best.setX(530 - best.getWidth() / 2);
        scoreTitle.setColor(CarsApp.getInstance().getThemeColor());
        bestTitle.setColor(CarsApp.getInstance().getThemeColor());
        score.setColor(CarsApp.getInstance().getThemeColor());
        best.setColor(CarsApp.getInstance().getThemeColor());
        bg.setColor(0, 0, 0, Helper.LAYER_ALPHA);

        replay.setOnClickListener(this, BTN_REPLAY, this);
        home.setOnClickListener(this, BTN_HOME, this);
        star.setOnClickListener(this, BTN_STAR, this);
        music.setOnClickListener(this, BTN_MUSIC, this);
        ads.setOnClickListener(this, BTN_ADS, this);

        // Tile 1 shows music on and tile 0 off; onClick flips between them together with the
        // stored flag.
        if (Prefs.readBoolean("MUSIC"))
            music.setCurrentTileIndex(1);

        // Attach order is draw order, so the dimming rectangle goes first and sits beneath every
        // other element.
        attachChild(bg);
        attachChild(over);
        attachChild(scoreTitle);
        attachChild(bestTitle);
        attachChild(score);
        attachChild(best);
        attachChild(replay);
        attachChild(home);
        attachChild(star);
        attachChild(music);
        attachChild(ads);
        setBackgroundEnabled(false);

        // After a recorded no-ads purchase the ads button is faded and its listener cleared, the
        // same state the purchase callback in onClick leaves.
        if (Prefs.readBoolean("IN_APP")){
            ads.setAlpha(0.3f);
            ads.setOnClickListener(this, null);
        }

        AdMobAd.showAds();
    }

    abstract public void onReplay();

    abstract public void onGotoHome();

    @Override
    protected void setCameraToDefault() {}

    @Override
    protected void disposeScene() {
        // Resources are unloaded first, each entity is detached before it is disposed, then the
        // scene itself goes and back() runs last; callers invoke subclass hooks only after this
        // returns.
        resManager.unloadOverResources();

        over.detachSelf();
        scoreTitle.detachSelf();
        bestTitle.detachSelf();
        score.detachSelf();
        best.detachSelf();
        replay.detachSelf();
        home.detachSelf();
        star.detachSelf();
        music.detachSelf();
        ads.detachSelf();
        bg.detachSelf();

        over.dispose();
        scoreTitle.dispose();
        bestTitle.dispose();
        score.dispose();
        best.dispose();
        replay.dispose();
        home.dispose();
        star.dispose();
        music.dispose();
        ads.dispose();
        bg.dispose();
        detachSelf();
        dispose();
        back();
    }

    @Override
    public void onBackPressed() {
        disposeScene();
        onGotoHome();
    }

    @Override
    public void onClick(Sprite pButtonSprite, int pTag, ClickDetector detector, int pointerID, float pSceneX, float pSceneY) {
        switch (pTag) {
            case BTN_REPLAY:
                // The running flag is set before teardown and onReplay.
                GameScene.RUNNING = true;
                disposeScene();
                onReplay();
                break;
            case BTN_HOME:
                onBackPressed();
                break;
            case BTN_STAR:
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case BTN_MUSIC:
                // Turning music off pauses it only if it is playing. Turning it on seeks to 0
                // first, so playback restarts from the beginning rather than resuming.
                if (Prefs.readBoolean("MUSIC")){
                    music.setCurrentTileIndex(0);
                    Prefs.writeBoolean("MUSIC", false);
                    if (resManager.music.isPlaying()){
                        resManager.music.pause();
                    }
                }else {
                    music.setCurrentTileIndex(1);
                    Prefs.writeBoolean("MUSIC", true);
                    if (!resManager.music.isPlaying()){
                        resManager.music.seekTo(0);
                        resManager.music.play();
                    }
                }
                break;
            case BTN_ADS:
                // The purchase result arrives later through the listener; only product id "no_ads"
                // changes state, and a failure does nothing.
                InAppHandler.getInstance().purchaseNoAds(new InAppHandler.OnInAppListener() {
                    @Override
                    public void onInAppSucceedd(String productId) {
                        if (productId.equals("no_ads")){
                            ads.setAlpha(0.3f);
                            ads.setOnClickListener(OverScene.this, null);
                            Prefs.writeBoolean("IN_APP", true);
                            Prefs.writeBoolean("IN_APP_CHECKED", true);
                        }
                    }

                    @Override
                    public void onInAppFailure(String error) {

                    }
                });

                // The message appears as soon as the purchase starts, before any result comes
                // back.
                showMessage("Start NoAds InApp");
                break;
        }
    }
}
