package in.bravebex.common.framework;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Hosts the scenes. Stand-in for the VR renderer and head tracking, which are not rebuilt here: the
 * current scene's plain Android view is shown in a frame, over the skybox image.
 */
public abstract class SceneActivity extends Activity {
    private final ITracker tracker;
    private final SoundManager soundManager = new SoundManager();
    private SceneManager sceneManager;
    private ResourcesManager resourcesManager;

    protected SceneActivity(ITracker tracker) {
        this.tracker = tracker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        setContentView(frame);
        resourcesManager = new ResourcesManager(frame);
        sceneManager = new SceneManager(frame, tracker);
    }

    /**
     * Back dismisses a dismissible scene; otherwise it leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (!sceneManager.dismiss()) {
            super.onBackPressed();
        }
    }

    public SceneManager getSceneManager() {
        return sceneManager;
    }

    public ResourcesManager getResourcesManager() {
        return resourcesManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
