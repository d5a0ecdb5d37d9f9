/*
 * Plays the opening animation, then hands off to the game scene. Two cars sit in holder entities
 * in the first and fourth of four lanes. Chained one-shot timers launch them: car 1 at about 0.6 s
 * for 2 s, car 2 at about 1.1 s for 1.5 s, so both end near 2.6 s. Car 2's finish slides a board
 * in over 1.5 s, and the board's finish disposes the loading scene and creates the game scene.
 * Each frame counts toward Helper.SILENCER_GAP; on reaching it, each car puffs a pooled dot.
 * Creation also starts a purchase check when none is recorded.
 */
package calnoto.cars.scenes;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.DotPool;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.InAppHandler;
import calnoto.cars.utils.Prefs;

public class SplashScene extends BaseScene {

    Sprite splash;
    Sprite car1, car2, board;
    Entity entity1, entity2;
    DotPool dotPool;
    int updateCount;

    /**
     * Set from the car region's height on each creation; it puts the holders just off-screen and
     * places dots at the car's lower edge.
     */
    private static float CAR_HEIGHT;
    /**
     * Indices into Helper.COLORS choosing each car's dot colour; they are read on every emission,
     * so they must be valid indices.
     */
    public static int IND_0;
    public static int IND_1;


    @Override
    protected void createScene() {
        CAR_HEIGHT = resManager.splashCar1Region.getHeight();

        // Dithering is enabled after the splash is drawn, so it applies to later draws using the
        // same GL state.
        splash = new Sprite(Helper.CENTER_X, Helper.CENTER_Y, resManager.splashRegion, vbm){
            @Override
            protected void draw(GLState pGLState, Camera pCamera) {
                super.draw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        // 100x100 holders; each car sits at their centre (50,50), so moving a holder moves its car
        // and every dot attached to it.
        entity1 = new Entity(Helper.LANE4[0],  -CAR_HEIGHT,100,100);
        entity2 = new Entity(Helper.LANE4[3],  -CAR_HEIGHT,100,100);
        car1 = new Sprite(50,50, resManager.splashCar1Region, vbm);
        car2 = new Sprite(50,50, resManager.splashCar2Region, vbm);

        attachChild(splash);
        entity1.attachChild(car1);
        entity2.attachChild(car2);
        attachChild(entity1);
        attachChild(entity2);

        updateCount = 0;
        dotPool = new DotPool();

        if (!Prefs.readBoolean("IN_APP_CHECKED")){
            InAppHandler.getInstance().checkPurchase();
        }

        registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Each timer unregisters itself so its callback runs only once.
                unregisterUpdateHandler(pTimerHandler);
                moveCars();
            }
        }));
        MenuScene.ASK_FOR_LOGIN = true;
    }

    private void moveCars(){
        registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler outHandler) {
                unregisterUpdateHandler(outHandler);

                entity1.registerEntityModifier(new MoveYModifier(2f, entity1.getY(),  1530));
                registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        unregisterUpdateHandler(pTimerHandler);
                        // Only car 2's modifier continues the sequence; car 1 was timed to arrive
                        // at about the same moment.
                        entity2.registerEntityModifier(new MoveYModifier(1.5f, entity2.getY(),  1530){
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                dragBoard();
                            }
                        });
                    }
                }));

            }
        }));
    }

    private void dragBoard(){
        board = new Sprite(360, y(1573), resManager.splashBoardRegion, vbm);
        // Slides the board from y(1573) to y(49) over 1.5 s; its finish is what leaves the splash.
        board.registerEntityModifier(new MoveYModifier(1.5f, y(1573), y(49)){
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                loadMenuScene();
            }
        });
        attachChild(board);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        ++updateCount;
        // Counts frames, not seconds, so the spacing between puffs varies with frame rate.
        if (updateCount >= Helper.SILENCER_GAP) {
            updateCount = 0;
            // Car coordinates are local to the holder, so the dot is placed in the same holder at
            // the car's lower edge and travels with it.
            silencerAt(car1.getX(), car1.getY() - CAR_HEIGHT / 2, Helper.COLORS[IND_0] , entity1);
            silencerAt(car2.getX(), car2.getY() - CAR_HEIGHT / 2, Helper.COLORS[IND_1] , entity2);
        }
    }

    private void silencerAt(float x, float y, Color color, Entity parent) {

        Sprite dot = dotPool.obtainPoolItem();
        // xSp falls in [-10,10) and desX in [-50,50). Each dot drifts up to 50 units sideways and
        // 150 units down over one second. It grows from 0.1 to 1 in the first half-second and
        // shrinks back in the second.
        float xSp = (float) (Math.random() * 20 - 10);
        dot.setPosition(x + xSp, y);
        dot.setScale(0.1f);
        float desX = (float) (Math.random() * 100 - 50);
        float dur = 1.0f;

        // Pooled dots can still carry modifiers from their previous use, so these are cleared
        // before new ones are added.
        dot.clearEntityModifiers();
        dot.registerEntityModifier(
                new ParallelEntityModifier(
                        moveXY(dur, dot.getX(), y, x + desX, y - 150),
                        sequence(
                                scale(dur / 2, 0.1f, 1), scale(dur / 2, 1, 0.1f)
                        )
                ){
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        // Returns the dot to the pool once both movement and scaling have
                        // finished.
                        dotPool.recyclePoolItem(dot);
                    }
                }
        );
        // Even odds of the car's colour or white.
        if (new Random().nextInt(2) == 0){
            dot.setColor(color);
        }else {
            dot.setColor(Color.WHITE_ARGB_PACKED_INT);
        }
        parent.attachChild(dot);
    }

    /**
     * Disposes the loading scene through the scene manager, then creates the game scene.
     */
    private void loadMenuScene(){
        sceneManager.disposeLoadingScene();
        sceneManager.createGameScene();
    }

    @Override
    protected void disposeScene() {
        // No back() here, unlike the overlays; the hand-off happens through the scene manager in
        // loadMenuScene.
        splash.detachSelf();
        car1.detachSelf();
        car2.detachSelf();

        splash.dispose();
        car1.dispose();
        car2.dispose();

        detachSelf();
        dispose();
    }

    @Override
    public void onBackPressed() {

    }
}
