/*
 * Loads and releases the textures, fonts and audio that each screen of the game draws, and holds
 * them in public fields that scenes read. prepareManager must run first: it stores the engine,
 * activity and texture manager that every later load uses, sets the asset folders and builds the
 * shared fonts and sounds. Each screen then has a load method that creates one atlas per image,
 * cuts a region from it and uploads the atlas, and an unload method that unloads those atlases and
 * clears the regions. The splash and game loads also shuffle a shared list of car numbers and
 * store two picks in static fields of the scene classes.
 */
package calnoto.cars.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import calnoto.cars.CarsActivity;
import calnoto.cars.CarsApp;
import calnoto.cars.scenes.GameScene;
import calnoto.cars.scenes.SplashScene;

public class ResourceManager {

    /**
     * Created eagerly, so getInstance never returns null, but its fields stay null until
     * prepareManager runs.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();
    /**
     * Holds the car numbers 0 to 3. It is shuffled before the splash and game loads so that the
     * two cars shown are a random pair of different images.
     */
    private static final List<Integer> carList = new ArrayList<>();

    /**
     * Public as well as returned by getEngine; SceneManager reads it directly to switch scenes.
     */
    public Engine engine;
    private CarsActivity activity;
    private MovingCamera camera;
    private VertexBufferObjectManager vbm;
    private TextureManager textureManager;
    private TextureOptions textureOptions;

    // Textures & Fonts //
    private ITexture font150Texture, font75Texture;
    /**
     * font150 uses a plain typeface at size 150 and font75 an outlined one at size 75; both are
     * loaded in prepareManager, and no method here unloads them.
     */
    public IFont font150, font75;

    // Music & Sounds //
    public Music music;
    public Sound soundPositive, soundNegative;

    // Atlases & Regions for Splash Scene //
    private BitmapTextureAtlas splashAtlas, splashCar1Atlas, splashCar2Atlas, splashBoardAtlas, dotAtlas;
    public TextureRegion splashCar1Region, splashCar2Region, splashRegion, splashBoardRegion, dotRegion;

    // Atlases & Regions for Main Scene //
    private BitmapTextureAtlas lane3Atlas, lane4Atlas, car1Atlas, car2Atlas, positiveAtlas, negativeAtlas, gamePauseAtlas;
    public ITextureRegion lane3Region, lane4Region, car1Region, car2Region, gamePauseRegion;
    /**
     * Each is cut from a 2 by 2 grid, giving four frames of one image.
     */
    public ITiledTextureRegion positiveRegion, negativeRegion;

    // Atlases & Regions for Menu Scene //
    private BitmapTextureAtlas menuTitleAtlas, menuPlayAtlas, menuLeaderAtlas, menuStarAtlas, menuMusicAtlas, menuAdsAtlas;
    public ITextureRegion menuTitleRegion, menuPlayRegion, menuLeaderRegion, menuStarRegion, menuAdsRegion;
    /**
     * One column by two rows, so the two frames sit stacked in the 142 by 284 atlas.
     */
    public ITiledTextureRegion menuMusicRegion;

    // Atlases & Regions for Game Over Scene //
    private BitmapTextureAtlas overTitleAtlas, overHomeAtlas, overReplayAtlas, overStarAtlas, overMusicAtlas, overAdsAtlas;
    public TextureRegion overTitleRegion, overHomeRegion, overReplayRegion, overStarRegion, overAdsRegion;
    public TiledTextureRegion overMusicRegion;

    // Atlases & Regions for Pause Scene //
    private BitmapTextureAtlas pauseTitleAtlas, pauseHomeAtlas, pauseResumeAtlas;
    public ITextureRegion pauseTitleRegion, pauseHomeRegion, pauseResumeRegion;

    // Atlases & Regions for Selection Scene //
    private BitmapTextureAtlas selectTitleAtlas, select1Atlas, select2Atlas;
    public ITextureRegion selectTitleRegion, select1Region, select2Region;

    // Atlases & Regions for Rate System //
    private BitmapTextureAtlas rateBGAtlas, rateStarAtlas, rateCancelAtlas;
    public ITextureRegion rateBGRegion, rateStarRegion, rateCancelRegion;


    ///////////////////////////////////////////////////////////////////
    ///                     Internal Functions                      ///
    ///////////////////////////////////////////////////////////////////

    private BitmapTextureAtlas createAtlas(int width, int height) {
        // Every atlas shares the texture manager and bilinear options set in prepareManager, so
        // this must not run before prepareManager.
        return new BitmapTextureAtlas(textureManager, width, height, textureOptions);
    }

    /**
     * Places the image at the atlas's top-left corner, so each atlas holds one image and must be
     * at least as large as it. The path is relative to the gfx/ base set in prepareManager; for
     * example, "game/lane4.png" reads gfx/game/lane4.png.
     */
    private TextureRegion createFromAssets(BitmapTextureAtlas atlas, String file) {
        return BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas, activity, file, 0, 0)
                .setAssetPath(file);
    }

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any load method and before SceneManager switches scenes, since both use the
     * fields stored here.
     */
    public void prepareManager(Engine engine, CarsActivity activity, MovingCamera camera, VertexBufferObjectManager vbm) {

        // Base paths apply to every later factory call, so the asset names below and in the load
        // methods are relative to gfx/ and mfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");

        // Init Car List //
        carList.clear();
        for (int i = 0; i < 4; i++) {
            carList.add(i);
        }

        this.engine = engine;
        this.activity = activity;
        this.camera = camera;
        this.vbm = vbm;
        textureManager = this.activity.getTextureManager();
        // Bilinear filtering for every atlas made by createAtlas.
        textureOptions = TextureOptions.BILINEAR;

        // If any audio file fails to load, the stack trace is printed and the remaining audio
        // fields in this block are left unassigned, while the fonts below are still created.
        try {
            music = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "music.mp3");
            // Loops so the background music restarts when the track ends.
            music.setLooping(true);

            soundPositive = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "positive.mp3");
            soundNegative = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "negative.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each font gets its own 512 by 512 texture that its glyphs are drawn into.
        font150Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        font75Texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);

        font150 = FontFactory.createFromAsset(activity.getFontManager(), font150Texture, activity.getAssets(), "font/Rajdhani-Regular.ttf", 150f, true, -1);

        // Outlined font: the packed ARGB int is the fill color, and the 4-pixel stroke takes the
        // app's theme color as it is when this line runs.
        font75 = FontFactory.createStrokeFromAsset(activity.getFontManager(), font75Texture, activity.getAssets(), "font/4637.ttf", 75f, true, -16777216, 4f, CarsApp.getInstance().getThemeColor().getARGBPackedInt());

        // Fonts must be loaded before any text using them is drawn.
        font150.load();
        font75.load();
    }

    public Engine getEngine() {
        return engine;
    }

    public CarsActivity getActivity() {
        return activity;
    }

    public MovingCamera getCamera() {
        return camera;
    }

    public VertexBufferObjectManager getVbm() {
        return vbm;
    }


    ///////////////////////////////////////////////////////////////////
    ///                     Splash Scene Resources                  ///
    ///////////////////////////////////////////////////////////////////

    public void loadSplashResources() {
        splashAtlas = createAtlas(720, 1280);
        splashCar1Atlas = createAtlas(135, 230);
        splashCar2Atlas = createAtlas(135, 230);
        splashBoardAtlas = createAtlas(720, 586);
        dotAtlas = createAtlas(42, 42);

        // Shuffling the four distinct numbers and taking the first two always yields two different
        // cars; for example, [2, 0, 3, 1] gives car2.png and car0.png.
        Collections.shuffle(carList);

        // Stored in the scene's static fields before SceneManager constructs SplashScene, which it
        // does right after this method returns.
        SplashScene.IND_0 = carList.get(0);
        SplashScene.IND_1 = carList.get(1);

        // The splash background reuses the four-lane road image from the game folder.
        splashRegion = createFromAssets(splashAtlas, "game/lane4.png");
        splashCar1Region = createFromAssets(splashCar1Atlas, "game/car" + SplashScene.IND_0 + ".png");
        splashCar2Region = createFromAssets(splashCar2Atlas, "game/car" + SplashScene.IND_1 + ".png");
        splashBoardRegion = createFromAssets(splashBoardAtlas, "splash/board.png");
        dotRegion = createFromAssets(dotAtlas, "game/dot.png");

        // Regions are created first, so their images are in each atlas when it is uploaded.
        splashAtlas.load();
        splashCar1Atlas.load();
        splashCar2Atlas.load();
        splashBoardAtlas.load();
        dotAtlas.load();
    }

    /**
     * Unloads the splash atlases from the texture manager and clears their regions. Call it only
     * after loadSplashResources, since the atlas fields start as null.
     */
    public void unloadSplashResources() {
        splashAtlas.unload();
        splashCar1Atlas.unload();
        splashCar2Atlas.unload();
        splashBoardAtlas.unload();

        splashRegion = null;
        splashCar1Region = null;
        splashCar2Region = null;
        splashBoardRegion = null;
    }

    public void loadGameResources() {
        /*
        *   - Common - lane3Atlas, lane4Atlas, car1Atlas, car2Atlas, positiveAtlas, negativeAtlas, gamePauseAtlas;
        * */
        lane3Atlas = createAtlas(720, 1280);
        lane4Atlas = createAtlas(720, 1280);
        car1Atlas = createAtlas(135, 230);
        car2Atlas = createAtlas(135, 230);
        positiveAtlas = createAtlas(280, 280);
        negativeAtlas = createAtlas(280, 280);
        gamePauseAtlas = createAtlas(48, 97);

        // Shuffled again, so each game pairs two of the four cars chosen independently of the
        // splash pair.
        Collections.shuffle(carList);

        // Written before GameScene is constructed, because SceneManager.createGameScene calls this
        // method first.
        GameScene.IND_0 = carList.get(0);
        GameScene.IND_1 = carList.get(1);

        // Both road images are loaded, three lanes and four lanes, each in its own full-screen
        // atlas.
        lane3Region = createFromAssets(lane3Atlas, "game/lane3.png");
        lane4Region = createFromAssets(lane4Atlas, "game/lane4.png");
        car1Region = createFromAssets(car1Atlas, "game/car" + GameScene.IND_0 + ".png");
        car2Region = createFromAssets(car2Atlas, "game/car" + GameScene.IND_1 + ".png");

        // Tiled regions are built directly by the factory rather than through createFromAssets,
        // splitting each image into a 2 by 2 grid of frames.
        positiveRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(positiveAtlas, activity, "game/positive.png", 0, 0, 2, 2);
        negativeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(negativeAtlas, activity, "game/negative.png", 0, 0, 2, 2);

        gamePauseRegion = createFromAssets(gamePauseAtlas, "game/pause.png");

        lane3Atlas.load();
        lane4Atlas.load();
        car1Atlas.load();
        car2Atlas.load();
        positiveAtlas.load();
        negativeAtlas.load();
        gamePauseAtlas.load();
    }

    /**
     * Releases everything loadGameResources created; calling it without a prior load throws on the
     * null atlas fields.
     */
    public void unloadGameResources() {

        lane3Atlas.unload();
        lane4Atlas.unload();
        car1Atlas.unload();
        car2Atlas.unload();
        positiveAtlas.unload();
        negativeAtlas.unload();
        gamePauseAtlas.unload();

        lane3Region = null;
        lane4Region = null;
        car1Region = null;
        car2Region = null;
        positiveRegion = null;
        negativeRegion = null;
        gamePauseRegion = null;
    }

    public void loadMenuResources() {
        menuTitleAtlas = createAtlas(602, 196);
        menuPlayAtlas = createAtlas(230, 230);
        menuLeaderAtlas = createAtlas(142, 142);
        menuStarAtlas = createAtlas(142, 142);
        menuMusicAtlas = createAtlas(142, 284);
        menuAdsAtlas = createAtlas(142, 142);

        menuTitleRegion = createFromAssets(menuTitleAtlas, "menu/2_cars.png");
        menuPlayRegion = createFromAssets(menuPlayAtlas, "menu/play.png");
        menuLeaderRegion = createFromAssets(menuLeaderAtlas, "menu/leaderboard.png");
        menuStarRegion = createFromAssets(menuStarAtlas, "menu/star.png");
        // Tiled 1 by 2, so the button can show one of two frames.
        menuMusicRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuMusicAtlas, activity, "menu/music.png", 0, 0, 1, 2);
        menuAdsRegion = createFromAssets(menuAdsAtlas, "menu/no_ads.png");

        menuTitleAtlas.load();
        menuPlayAtlas.load();
        menuLeaderAtlas.load();
        menuStarAtlas.load();
        menuMusicAtlas.load();
        menuAdsAtlas.load();
    }

    public void unloadMenuResources() {
        menuTitleAtlas.unload();
        menuPlayAtlas.unload();
        menuLeaderAtlas.unload();
        menuStarAtlas.unload();
        menuMusicAtlas.unload();
        menuAdsAtlas.unload();

        menuTitleRegion = null;
        menuPlayRegion = null;
        menuLeaderRegion = null;
        menuStarRegion = null;
        menuMusicRegion = null;
        menuAdsRegion = null;
    }

    /**
     * The game over screen reuses the menu's star, music and no-ads images from the menu folder,
     * each in its own atlas separate from the menu's.
     */
    public void loadOverResources() {
        overTitleAtlas = createAtlas(616, 122);
        overReplayAtlas = createAtlas(230, 230);
        overHomeAtlas = createAtlas(142, 142);
        overStarAtlas = createAtlas(142, 142);
        overMusicAtlas = createAtlas(142, 284);
        overAdsAtlas = createAtlas(142, 142);

        overTitleRegion = createFromAssets(overTitleAtlas, "over/game_over.png");
        overReplayRegion = createFromAssets(overReplayAtlas, "over/replay.png");
        overHomeRegion = createFromAssets(overHomeAtlas, "over/home.png");
        overStarRegion = createFromAssets(overStarAtlas, "menu/star.png");
        overMusicRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(overMusicAtlas, activity, "menu/music.png", 0, 0, 1, 2);
        overAdsRegion = createFromAssets(overAdsAtlas, "menu/no_ads.png");

        overTitleAtlas.load();
        overReplayAtlas.load();
        overHomeAtlas.load();
        overStarAtlas.load();
        overMusicAtlas.load();
        overAdsAtlas.load();
    }

    /**
     * Unloads only the game-over atlases; the menu atlases loaded from the same files are
     * untouched.
     */
    public void unloadOverResources() {
        overTitleAtlas.unload();
        overReplayAtlas.unload();
        overHomeAtlas.unload();
        overStarAtlas.unload();
        overMusicAtlas.unload();
        overAdsAtlas.unload();

        overTitleRegion = null;
        overReplayRegion = null;
        overHomeRegion = null;
        overStarRegion = null;
        overMusicRegion = null;
        overAdsRegion = null;
    }

    /**
     * The pause screen reuses the game-over home image, and the menu play image as its resume
     * button, in atlases of its own.
     */
    public void loadPauseResources() {
        pauseTitleAtlas = createAtlas(314, 120);
        pauseHomeAtlas = createAtlas(142, 142);
        pauseResumeAtlas = createAtlas(230, 230);

        pauseTitleRegion = createFromAssets(pauseTitleAtlas, "pause/pause.png");
        pauseHomeRegion = createFromAssets(pauseHomeAtlas, "over/home.png");
        pauseResumeRegion = createFromAssets(pauseResumeAtlas, "menu/play.png");

        pauseTitleAtlas.load();
        pauseHomeAtlas.load();
        pauseResumeAtlas.load();
    }

    /**
     * After unloading, the region fields are set to null, so a stale reference shows up as null.
     */
    public void unloadPauseResources() {
        pauseTitleAtlas.unload();
        pauseHomeAtlas.unload();
        pauseResumeAtlas.unload();

        pauseTitleRegion = null;
        pauseHomeRegion = null;
        pauseResumeRegion = null;
    }

    /**
     * Loads the title and two option images for the selection screen, named single and double.
     */
    public void loadSelectionResources() {
        selectTitleAtlas = createAtlas(322, 120);
        select1Atlas = createAtlas(400, 164);
        select2Atlas = createAtlas(400, 164);

        selectTitleRegion = createFromAssets(selectTitleAtlas, "lane/selection_title.png");
        select1Region = createFromAssets(select1Atlas, "lane/single.png");
        select2Region = createFromAssets(select2Atlas, "lane/double.png");

        selectTitleAtlas.load();
        select1Atlas.load();
        select2Atlas.load();
    }

    public void unloadSelectionResources() {
        selectTitleAtlas.unload();
        select1Atlas.unload();
        select2Atlas.unload();

        selectTitleRegion = null;
        select1Region = null;
        select2Region = null;
    }

    /**
     * Loads the rating dialog's background, rate and cancel images, each in its own atlas.
     */
    public void loadRateResources() {
        rateBGAtlas = createAtlas(720, 580);
        rateStarAtlas = createAtlas(150, 150);
        rateCancelAtlas = createAtlas(150, 150);

        rateBGRegion = createFromAssets(rateBGAtlas, "rate/rate_bg.png");
        rateStarRegion = createFromAssets(rateStarAtlas, "rate/rate.png");
        rateCancelRegion = createFromAssets(rateCancelAtlas, "rate/cancel.png");

        rateBGAtlas.load();
        rateStarAtlas.load();
        rateCancelAtlas.load();
    }

    /**
     * Unload and clear follow the same pattern as the other screens; each unload method assumes
     * its load method ran first.
     */
    public void unloadRateResources() {
        rateBGAtlas.unload();
        rateStarAtlas.unload();
        rateCancelAtlas.unload();

        rateBGRegion = null;
        rateStarRegion = null;
        rateCancelRegion = null;
    }
}
