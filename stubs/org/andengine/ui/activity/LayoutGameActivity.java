// Stand-in for AndEngine's LayoutGameActivity: builds the engine, shows the layout, creates the game on first resume and starts/stops frames.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class LayoutGameActivity extends Activity implements IGameInterface {
    private Engine engine;
    private boolean gameCreated;

    protected abstract int getLayoutID();

    protected abstract int getRenderSurfaceViewID();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        engine = onCreateEngine(onCreateEngineOptions());
        setContentView(getLayoutID());
        RenderSurfaceView renderSurfaceView = findViewById(getRenderSurfaceViewID());
        renderSurfaceView.setEngine(engine);
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!gameCreated) {
            gameCreated = true;
            // AndEngine starts game creation when the render surface is created, on the GL thread.
            // Here it runs on the UI thread during the first onResume, before the engine is
            // started.
            createResources();
        }
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseGame();
    }

    @Override
    public synchronized void onResumeGame() {
        engine.start();
    }

    @Override
    public synchronized void onPauseGame() {
        engine.stop();
    }

    // ---- game creation: resources, then scene (it becomes the engine's scene), then populate ----

    private void createResources() {
        try {
            onCreateResources(this::createScene);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void createScene() {
        try {
            onCreateScene(scene -> {
                engine.setScene(scene);
                populateScene(scene);
            });
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void populateScene(Scene pScene) {
        try {
            // The finished callback does nothing here, whereas in AndEngine it leads on to
            // onGameCreated.
            onPopulateScene(pScene, () -> {
            });
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- what the game gets from the engine ----

    public Engine getEngine() {
        return engine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return engine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return engine.getTextureManager();
    }

    public FontManager getFontManager() {
        return engine.getFontManager();
    }

    public MusicManager getMusicManager() {
        return engine.getMusicManager();
    }

    public SoundManager getSoundManager() {
        return engine.getSoundManager();
    }
}
