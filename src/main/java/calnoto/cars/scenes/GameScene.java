/*
 * Runs the driving game: a lane sprite as background, a HUD with the pause button and score, one
 * or two cars inside a container entity the camera chases, and pooled objects spawned ahead of the
 * camera. Menu, selection, pause and game-over overlays are set as HUD child scenes, and while one
 * is shown it takes touches and back presses instead of the cars. While RUNNING, each update
 * spawns exhaust dots and new objects, and each draw checks for collisions and missed objects.
 * Either kind of loss clears RUNNING and leads to the game-over overlay. The lane count lives in
 * the shared Helper.LANES, which the setup methods change and the touch, spawn and reset logic
 * read.
 */
package calnoto.cars.scenes;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

import calnoto.cars.CarsApp;
import calnoto.cars.ad.AdMobAd;
import calnoto.cars.sprites.Car;
import calnoto.cars.sprites.ObjectSprite;
import calnoto.cars.sprites.ObjectType;
import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.DotPool;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.ObjectPool;
import calnoto.cars.utils.Prefs;

public class GameScene extends BaseScene {
    /**
     * IND_0 and IND_1 pick the tile frame of the left and right spawned objects, and the colour
     * from Helper.COLORS used for the matching car's exhaust and blast dots.
     */
    public static int IND_0 = 0;
    public static int IND_1;
    // ===========================================================
    // Constants
    // ===========================================================
    private static final float POSITIVE_MIN_Y = 100;
    /**
     * Y of the cars container, both at creation and whenever showMenu resets it.
     */
    private static final float INIT_CAR_Y = 280;
    /**
     * Frames between object spawns; set per lane mode to UPDATE_GAP3 or UPDATE_GAP4 and compared
     * against updateCount in onManagedUpdate.
     */
    private static int UPDATE_GAP = Helper.UPDATE_GAP4;

    // ===========================================================
    // Fields
    // ===========================================================
    public static int SCORE = 0;
    /**
     * Gates spawning, touch steering, and the collision and miss checks; a loss clears it and
     * restartGame sets it again.
     */
    public static boolean RUNNING = false;
    /**
     * updateCount counts frames toward the next object spawn; dotGapCount counts frames between
     * exhaust puffs against Helper.SILENCER_GAP.
     */
    int updateCount;
    int dotGapCount;
    HUD hud;
    Sprite lane;
    Car car1;
    Car car2;
    Text txtScore;
    ObjectPool objPool;
    DotPool dotPool;
    /**
     * Holds the cars and their exhaust dots so they move together and the camera can follow a
     * single entity.
     */
    Entity cars;

    Sprite pause;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void createScene() {
        // The setup methods swap this sprite's texture region between the three-lane and four-lane
        // art; dithering is switched on after it draws.
        lane = new Sprite(Helper.CENTER_X, Helper.CENTER_Y, resManager.lane4Region, vbm) {
            @Override
            protected void draw(GLState pGLState, Camera pCamera) {
                super.draw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        setBackground(new SpriteBackground(lane));

        // Shows the banner ad each time an overlay is set on the HUD, unless the IN_APP preference
        // records the no-ads purchase.
        hud = new HUD() {
            @Override
            public void setChildScene(Scene pChildScene) {
                super.setChildScene(pChildScene);
                if (!Prefs.readBoolean("IN_APP"))
                    AdMobAd.showBanner();
            }

            @Override
            public void setChildScene(Scene pChildScene, boolean pModalDrawing, boolean pModalUpdate, boolean pModalTouch) {
                super.setChildScene(pChildScene, pModalDrawing, pModalUpdate, pModalTouch);
                if (!Prefs.readBoolean("IN_APP"))
                    AdMobAd.showBanner();
            }
        };
        // The pause button lives on the HUD, so it stays fixed on screen while the camera scrolls.
        pause = new Sprite(100, y(100), resManager.gamePauseRegion, vbm);
        pause.setOnClickListener(hud, new JClickListener() {
            @Override
            public void onClick(Sprite sprite, int tag, ClickDetector detector, int pointerID, float x, float y) {
                pauseGame();
            }
        });
        // Room for up to 4 characters, enough for scores up to 9999.
        txtScore = new Text(600, y(100), resManager.font150, "0", 4, vbm);
        // setScore(0) also resets the camera speed before play begins.
        setScore(0);

        pause.setColor(CarsApp.getInstance().getThemeColor());
        txtScore.setColor(CarsApp.getInstance().getThemeColor());

        hud.attachChild(pause);
        hud.attachChild(txtScore);
        camera.setHUD(hud);

        cars = new Entity(Helper.CENTER_X, INIT_CAR_Y, Helper.WIDTH, 200);

        // Starts in four-lane mode, so car1 and car2 both exist before showMenu calls
        // clearObjects.
        setUp4LaneGame();

        attachChild(cars);
        // The camera follows the cars container, so spawn and miss positions are worked out
        // relative to camera.getCenterY().
        camera.setChaseEntity(cars);

        // showMenu runs before objPool is assigned; clearObjects only touches the pool when it
        // finds an ObjectSprite child, and none is attached yet.
        showMenu();

        objPool = new ObjectPool();
        // Seeding the counter with the gap makes the spawn check pass on the first running update,
        // as long as UPDATE_GAP is unchanged.
        updateCount = UPDATE_GAP;
        dotPool = new DotPool();

        if (Prefs.readBoolean("MUSIC"))
            resManager.music.play();
    }

    /**
     * setScore(0) resets the camera speed and the following increaseSpeed raises it one step, so
     * single-car mode starts one step faster than four-lane mode. Only car1 is reattached, in the
     * centre lane.
     */
    private void setUp3LaneGame() {
        setScore(0);
        camera.increaseSpeed();
        Helper.LANES = 3;
        UPDATE_GAP = Helper.UPDATE_GAP3;
        lane.setRegion(resManager.lane3Region);
        car1 = new Car(90, 100, resManager.car1Region);
        car1.setLaneSide(Car.LaneSide.CENTER);

        cars.detachChildren();
        cars.attachChild(car1);
    }

    /**
     * Two cars, car1 at LANE4[0] and car2 at LANE4[2], each tagged with its side; both replace any
     * earlier cars in the container.
     */
    private void setUp4LaneGame() {
        setScore(0);
        Helper.LANES = 4;
        UPDATE_GAP = Helper.UPDATE_GAP4;
        lane.setRegion(resManager.lane4Region);

        car1 = new Car(Helper.LANE4[0], 100, resManager.car1Region);
        car1.setCarType(Car.CarType.LEFT_CAR);
        car2 = new Car(Helper.LANE4[2], 100, resManager.car2Region, Car.LaneSide.RIGHT);
        car2.setCarType(Car.CarType.RIGHT_CAR);

        cars.detachChildren();
        cars.attachChild(car1);
        cars.attachChild(car2);
    }

    /**
     * Returns to the start state: clears objects, resets the cars and moves their container back
     * to INIT_CAR_Y, then shows the menu overlay, whose play button leads on to showSelection.
     */
    private void showMenu() {
        clearObjects();
        cars.setY(INIT_CAR_Y);
        resManager.loadMenuResources();
        MenuScene menuScene = new MenuScene() {
            @Override
            public void onPlayClicked() {
                showSelection();
            }
        };
        // modalDrawing false keeps the game drawn beneath the overlay, while modal update and
        // touch stop the HUD's own children from updating or taking touches.
        hud.setChildScene(menuScene, false, true, true);
    }

    /**
     * The selection overlay switches lane mode through setUp3LaneGame or setUp4LaneGame, or goes
     * back to the menu.
     */
    private void showSelection() {
        resManager.loadSelectionResources();
        SelectionScene selectionScene = new SelectionScene() {
            @Override
            public void onShowMenu() {
                showMenu();
            }

            @Override
            public void onSingleClicked() {
                setUp3LaneGame();
            }

            @Override
            public void onDoubleClicked() {
                setUp4LaneGame();
            }
        };
        hud.setChildScene(selectionScene, false, true, true);
    }

    private void clearObjects() {
        for (int i = 0; i < getChildCount(); i++) {
            IEntity child = getChildByIndex(i);
            if (child instanceof ObjectSprite) {
                objPool.recyclePoolItem((ObjectSprite) child);
                child.detachSelf();
                // Detaching shifts later children down one index, so i steps back to look at the
                // same slot again.
                i--;
            }
        }
        car1.clearEntityModifiers();
        // Puts car1 back in the starting lane for the current mode.
        if (Helper.LANES == 3)
            car1.setLaneSide(Car.LaneSide.CENTER);
        else
            car1.setLaneSide(Car.LaneSide.LEFT);
        car1.setRotation(0);

        if(car2!=null){
            car2.clearEntityModifiers();
            car2.setLaneSide(Car.LaneSide.RIGHT);
            car2.setRotation(0);
        }
        // Seeded from UPDATE_GAP4 whichever mode is active.
        updateCount = Helper.UPDATE_GAP4;
        dotPool = new DotPool();
    }

    private void setScore(int pScore) {
        SCORE = pScore;
        txtScore.setText("" + SCORE);
        // Keeps the score visually centred near x 675 as its width changes; for example, text 60
        // wide sets x to 645.
        txtScore.setX(675 - txtScore.getWidth() / 2);

        // Score 0 resets the camera speed, and every tenth point adds one step, so 10, 20 and 30
        // each speed it up.
        if (SCORE == 0)
            camera.resetSpeed();
        else if (pScore % 10 == 0)
            camera.increaseSpeed();
    }

    @Override
    protected void disposeScene() {
        car1.detachSelf();
        car1.dispose();
        hud.detachSelf();
        hud.dispose();
        if(car2!=null){
            car2.detachSelf();
            car2.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // An overlay on the HUD handles back itself; otherwise back pauses the game.
        if (hud.hasChildScene()) {
            ((BaseScene) hud.getChildScene()).onBackPressed();
        } else {
            pauseGame();
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Touches go to the overlay first whenever one is shown.
        if (hud.hasChildScene()) {
            return hud.getChildScene().onSceneTouchEvent(pSceneTouchEvent);
        } else {
            // Convert the scene touch to HUD coordinates to test against the pause button
            float hudX = pSceneTouchEvent.getX();
            // The HUD stays fixed on screen while the scene scrolls, so the camera's vertical
            // offset from the screen centre is taken off y; x needs no change.
            float hudY = pSceneTouchEvent.getY() - (camera.getCenterY() - Helper.CENTER_Y);
            // Touches on the pause button fall through to return false, leaving them to the HUD's
            // click listener.
            if (!pause.contains(hudX, hudY)) {
                if (RUNNING) {
                    if (pSceneTouchEvent.isActionDown()) {
                        // The left half of the screen steers car1; the right half turns car1 right
                        // in three-lane mode or moves car2 in four-lane mode.
                        if (pSceneTouchEvent.getX() < Helper.CENTER_X) {
                            if (Helper.LANES==3){
                                car1.turnLeft();
                            }else{
                                car1.changeLane();
                            }
                        } else {
                            if (Helper.LANES==3){
                                car1.turnRight();
                            }else{
                                car2.changeLane();
                            }
                        }
                        // Only the down action steers, so each tap makes exactly one move.
                        return true;
                    } else {
                        return super.onSceneTouchEvent(pSceneTouchEvent);
                    }
                }
            }
        }
        // Reached when no overlay is shown but the touch hit the pause button or the game is not
        // running.
        return false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (RUNNING) {
            dotGapCount++;
            // Every SILENCER_GAP frames each car emits one exhaust dot, car2 only in four-lane
            // mode.
            if (dotGapCount >= Helper.SILENCER_GAP) {
                silencerAt(car1.getX(), 20, Helper.COLORS[IND_0]);
                if (Helper.LANES == 4)
                    silencerAt(car2.getX(), 20, Helper.COLORS[IND_1]);
                dotGapCount = 0;
            }

            // The post-increment compares the old value, so spawns come every UPDATE_GAP + 1
            // updates: with a gap of 5 the counter reads 0 through 5 and spawns on the frame it
            // reads 5.
            if (updateCount++ >= UPDATE_GAP) {
                updateCount = 0;
                if (Helper.LANES == 3)
                    put3Objects();
                else
                    put4Objects();
            }
        }
    }

    /**
     * One exhaust puff: a pooled dot starts within 10 units of the car's x. Over one second it
     * drifts up to 50 units sideways and to pY - 150, scaling from 0.1 to 1 and back to 0.1, then
     * returns to the pool.
     */
    private void silencerAt(float pX, float pY, Color pColor) {
        float silencerTime = 1;
        float diff = 100;
        final Sprite dot = dotPool.obtainPoolItem();
        float xDiff = (float) (Math.random() * (diff / 5) - (diff / 10));
        dot.setPosition(pX + xDiff, pY);
        dot.setScale(0.1f);

        xDiff = (float) (Math.random() * (diff) - (diff / 2));
        dot.clearEntityModifiers();
        dot.registerEntityModifier(new ParallelEntityModifier(moveXY(silencerTime, dot.getX(), pY, pX + xDiff, pY - 150),
                sequence(scale(silencerTime / 2, 0.1f, 1), scale(silencerTime / 2, 1, 0.1f))) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                dotPool.recyclePoolItem(dot);
            }
        });
        if (new Random().nextInt(2) == 0)
            dot.setColor(pColor);
        else
            dot.setColor(Color.WHITE_ARGB_PACKED_INT);
        // Attached to the cars container, so the puff's coordinates are relative to the moving
        // cars.
        cars.attachChild(dot);
    }

    /**
     * Picks one of three lanes and a 50/50 positive or negative type, and places the object 1500
     * units above the camera centre so it comes in from off screen.
     */
    private void put3Objects() {
        int ind = new Random().nextInt(3);
        ObjectType type = ObjectType.NEGATIVE;
        if (new Random().nextInt(2) == 1)
            type = ObjectType.POSITIVE;

        ObjectSprite sprite = objPool.obtainPoolItem();
        sprite.setType(type);
        sprite.setCurrentTileIndex(IND_0);
        float x = Helper.LANE3[ind];
        sprite.setPosition(x, camera.getCenterY() + 1500);
        sprite.setScale(0.75f);
        attachChild(sprite);
    }

    @Override
    public void onPause() {
        if (RUNNING) {
            pauseGame();
        }
    }

    /**
     * Four-lane mode spawns a pair: one object in lane 0 or 1 with tile IND_0 for the left car,
     * and one in lane 2 or 3 with tile IND_1 for the right car.
     */
    private void put4Objects() {
        int ind = new Random().nextInt(2);
        ObjectType type = ObjectType.NEGATIVE;
        if (new Random().nextInt(2) == 1)
            type = ObjectType.POSITIVE;

        ObjectSprite sprite = objPool.obtainPoolItem();
        sprite.setCurrentTileIndex(IND_0);
        sprite.setType(type);
        float x = Helper.LANE4[ind];
        sprite.setPosition(x, camera.getCenterY() + 1500);
        sprite.setScale(0.75f);
        attachChild(sprite);

        ind = new Random().nextInt(2) + 2;
        type = ObjectType.NEGATIVE;
        if (new Random().nextInt(2) == 1)
            type = ObjectType.POSITIVE;

        ObjectSprite sprite2 = objPool.obtainPoolItem();
        sprite2.setCurrentTileIndex(IND_1);
        sprite2.setType(type);
        x = Helper.LANE4[ind];
        float diff = 250;
        // The right object starts 250 units further out, so the two are staggered rather than
        // level.
        sprite2.setPosition(x, camera.getCenterY() + 1500 + diff);
        sprite2.setScale(0.75f);
        attachChild(sprite2);
    }

    /**
     * Replay from the game-over overlay; clearObjects also resets the car lanes and the spawn
     * counter before play resumes.
     */
    private void restartGame() {
        clearObjects();
        setScore(0);
        RUNNING = true;
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        // Both checks run after each frame draws, collisions first, so an object caught in the
        // same frame scores and is removed before it can count as missed.
        super.onManagedDraw(pGLState, pCamera);
        if (RUNNING) {
            checkForCollision();
            checkForMissing();
        }
    }

    private void checkForMissing() {
        if(RUNNING){
            for (int i = 0; i < getChildCount(); i++) {
                final IEntity child = getChildByIndex(i);
                if (child != null && child instanceof ObjectSprite) {
                    // Turns world y into screen-relative y by taking off the camera's scroll, the
                    // same way onSceneTouchEvent does.
                    float childY = child.getY() - (camera.getCenterY() - Helper.CENTER_Y);
                    if (((ObjectSprite) child).getType() == ObjectType.NEGATIVE) {
                        // Negative objects that scroll more than POSITIVE_MIN_Y below the screen
                        // bottom go back to the pool.
                        if (childY <= 0 - POSITIVE_MIN_Y) {
                            objPool.recyclePoolItem((ObjectSprite) child);
                        }
                    } else {
                        // A positive object that reaches POSITIVE_MIN_Y on screen without being
                        // caught ends the game.
                        if (childY <= POSITIVE_MIN_Y) {
                            RUNNING = false;
                            if (Prefs.readBoolean("MUSIC"))
                                resManager.soundNegative.play();

                            // Blinks the missed object four times at 0.25 s per fade, about one
                            // second in all, then restores full alpha and shows the game-over
                            // overlay.
                            child.registerEntityModifier(new LoopEntityModifier(new AlphaModifier(0.25f, 1, 0), 4) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {
                                    pItem.setAlpha(1);
                                    super.onModifierFinished(pItem);
                                    onGameOver();
                                }
                            });
                            // Only the first miss is handled; RUNNING is already false.
                            break;
                        }
                    }
                }
            }
        }

    }

    private void checkForCollision() {
        if (RUNNING) {
            for (int i = 0; i < getChildCount(); i++) {
                final IEntity child = getChildByIndex(i);
                if (child != null && child instanceof ObjectSprite) {
                    // Any object touching either car counts: a negative one ends the game and a
                    // positive one scores.
                    if (child.collidesWith(car1) || (car2!=null && child.collidesWith(car2))) {
                        if (((ObjectSprite) child).getType() == ObjectType.NEGATIVE){
                            RUNNING = false;
                            if (Prefs.readBoolean("MUSIC"))
                                resManager.soundNegative.play();
                            Color color= Helper.COLORS[IND_0];
                            // In four-lane mode an object right of centre belongs to car2, so the
                            // blast takes car2's colour, IND_1.
                            if(Helper.LANES==4&&child.getX()>Helper.CENTER_X)
                                color=Helper.COLORS[IND_1];
                            blastAt(color, child);
                            // The game-over overlay appears 0.7 s after the blast; the handler
                            // unregisters itself so it fires only once.
                            registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler pUpdateHandler) {
                                    unregisterUpdateHandler(pUpdateHandler);
                                    onGameOver();
                                }
                            }));
                            break;
                        }else {
                            if (Prefs.readBoolean("MUSIC"))
                                resManager.soundPositive.play();
                            // Scoring can speed up the camera through setScore.
                            setScore(SCORE+1);
                            objPool.recyclePoolItem((ObjectSprite) child);
                            child.detachSelf();
                            // Steps back after the removal, as in clearObjects.
                            i--;
                        }
                    }
                }
            }
        }
    }

    /**
     * Game-over overlay: home returns to the menu, and replay restarts in the current lane mode.
     */
    private void onGameOver() {
        resManager.loadOverResources();
        OverScene overScene = new OverScene() {
            @Override
            public void onGotoHome() {
                showMenu();
            }

            @Override
            public void onReplay() {
                restartGame();
            }
        };
        hud.setChildScene(overScene, false, true, true);
    }

    /**
     * Pause overlay; only its home action is handled here, and it leads back to the menu.
     */
    private void pauseGame() {
        resManager.loadPauseResources();
        PauseScene pauseScene = new PauseScene() {
            @Override
            public void onHomeClicked() {
                showMenu();
            }
        };
        hud.setChildScene(pauseScene, false, true, true);
    }

    /**
     * Hides and detaches the hit object, then makes 40 random offsets, each mirrored into four
     * diagonal directions, for 160 dots in all; each offset is 0 to BLAST_SPREAD - 1 in x and in
     * y.
     */
    private void blastAt(final Color pColor, IEntity child) {
        child.setVisible(false);
        float pX = child.getX();
        float pY = child.getY();
        child.detachSelf();
        int diffX;
        int diffY;
        for (int i = 0; i < 40; i++) {
            diffX = new Random().nextInt(Helper.BLAST_SPREAD);
            diffY = new Random().nextInt(Helper.BLAST_SPREAD);
            dotWithDiff(pColor,pX,pY,diffX,diffY,1,1);
            dotWithDiff(pColor,pX,pY,diffX,diffY,1,-1);
            dotWithDiff(pColor,pX,pY,diffX,diffY,-1,1);
            dotWithDiff(pColor,pX,pY,diffX,diffY,-1,-1);
        }
    }

    /**
     * One blast dot: it waits 0.05 s, then moves by the signed offset over BLAST_DUR while
     * shrinking from 1 to 0.2 in 0.25 s, and returns to the dot pool when the sequence ends.
     */
    private void dotWithDiff(final Color pColor,float pX, float pY, float diffX, float diffY,float dirX,float dirY) {
        final Sprite dot = dotPool.obtainPoolItem();
        dot.setPosition(pX, pY);
        dot.clearEntityModifiers();
        dot.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.05f),
                new ParallelEntityModifier(moveXY(Helper.BLAST_DUR, pX, pY, pX + diffX*dirX, pY + diffY*dirY),
                        sequence(scale(0.25f, 1, 0.2f)))) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                dotPool.recyclePoolItem(dot);
            }
        });

        // Half the dots take the car colour and half are white, as with the exhaust puffs.
        if (new Random().nextInt(2) == 0){
            dot.setColor(pColor);
        }else {
            dot.setColor(Color.WHITE_ARGB_PACKED_INT);
        }
        // Attached to the scene itself, so blast dots stay where the hit happened.
        attachChild(dot);
    }
}
