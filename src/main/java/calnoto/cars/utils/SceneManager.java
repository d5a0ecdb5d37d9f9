/*
 * Switches the engine between the splash and game scenes, loading each scene's resources before
 * building it and unloading them when it is disposed. setScene needs
 * ResourceManager.prepareManager to have set the engine, and each dispose method assumes its
 * matching create method ran.
 */
package calnoto.cars.utils;

import calnoto.cars.scenes.GameScene;
import calnoto.cars.scenes.SplashScene;

public class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();
    private static final ResourceManager resManager = ResourceManager.getInstance();

    private BaseScene splashScene, gameScene, currentScene;

    private SceneManager() {
    }

    /**
     * Also records the scene, so getCurrentScene reports what the engine shows.
     */
    public void setScene(BaseScene scene) {
        resManager.engine.setScene(scene);
        currentScene = scene;
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    public void createSplashScene() {
        resManager.loadSplashResources();
        splashScene = new SplashScene();
        setScene(splashScene);
    }

    /**
     * Undoes createSplashScene in reverse order.
     */
    public void disposeLoadingScene() {
        resManager.unloadSplashResources();
        splashScene.disposeScene();
        splashScene = null;
    }

    public void createGameScene() {
        resManager.loadGameResources();
        gameScene = new GameScene();
        setScene(gameScene);
    }

    public void disposeGameScene() {
        resManager.unloadGameResources();
        gameScene.disposeScene();
        gameScene = null;
    }
}
