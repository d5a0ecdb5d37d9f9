// Stand-in for AndEngine's Engine: runs frames on the main looper (update scene and HUD, move camera, draw) and routes touches.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private static final int DEFAULT_FPS = 60;

    private final Camera camera;
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final MusicManager musicManager = new MusicManager();
    private final SoundManager soundManager = new SoundManager();
    private final GLState glState = new GLState();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int framesPerSecond;
    private Scene scene;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The real Engine passes the measured time since the last update; this one always
            // passes a fixed 1/fps seconds.
            onUpdate(1f / framesPerSecond);
            if (running) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, frameDelayMillis());
            }
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        // The real Engine sets no frame rate and updates as fast as it can; here it defaults to 60
        // frames per second.
        this(pEngineOptions, DEFAULT_FPS);
    }

    protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
        camera = pEngineOptions.getCamera();
        framesPerSecond = pFramesPerSecond;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setScene(Scene pScene) {
        scene = pScene;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    // ---- frames ----

    /** Starts frames: one every 1000/fps ms on the main looper. */
    public synchronized void start() {
        if (!running) {
            running = true;
            handler.removeCallbacks(frame);
            handler.postDelayed(frame, frameDelayMillis());
        }
    }

    /** Stops frames. */
    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private long frameDelayMillis() {
        // Integer division gives 16 ms at 60 fps, while each update is still counted as 1/60 s.
        return 1000 / framesPerSecond;
    }

    /** One frame: update the scene and the HUD, let the camera follow, then draw both. */
    public void onUpdate(float pSecondsElapsed) {
        if (scene != null) {
            scene.onUpdate(pSecondsElapsed);
        }
        HUD hud = camera.getHUD();
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
        camera.updateChaseEntity();
        if (scene != null) {
            scene.onDraw(glState, camera);
        }
        hud = camera.getHUD();
        if (hud != null) {
            hud.onDraw(glState, camera);
        }
    }

    // ---- touch ----

    /**
     * Touch entry point of the render view. The camera is stretched over the whole view, y up;
     * the HUD gets the event in camera coordinates first, then the scene in scene coordinates.
     */
    public boolean onTouch(View pView, MotionEvent pEvent) {
        int action;
        switch (pEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchEvent.ACTION_MOVE;
                break;
            case MotionEvent.ACTION_CANCEL:
                action = TouchEvent.ACTION_CANCEL;
                break;
            default:
                return false;
        }
        float cameraWidth = camera.getWidth();
        float cameraHeight = camera.getHeight();
        float viewWidth = pView.getWidth();
        float viewHeight = pView.getHeight();
        int index = pEvent.getActionIndex();
        int pointerID = pEvent.getPointerId(index);
        float cameraX = pEvent.getX(index) * cameraWidth / viewWidth;
        float cameraY = (viewHeight - pEvent.getY(index)) * cameraHeight / viewHeight;

        HUD hud = camera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(new TouchEvent(cameraX, cameraY, action, pointerID))) {
            return true;
        }
        if (scene != null) {
            return scene.onSceneTouchEvent(new TouchEvent(cameraX + camera.getXMin(),
                    cameraY + camera.getYMin(), action, pointerID));
        }
        return false;
    }
}
