package in.bravebex.common.framework;

/**
 * Told by the scene manager which scene is shown.
 */
public interface ITracker {
    void onSceneShown(String sceneName);
}
