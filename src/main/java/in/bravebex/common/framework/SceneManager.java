package in.bravebex.common.framework;

import android.widget.FrameLayout;

import java.util.ArrayDeque;

/**
 * Keeps the shown scenes, the last shown on top, and puts the top one's view in the frame.
 */
public class SceneManager {
    private final FrameLayout frame;
    private final ITracker tracker;
    private final ArrayDeque<Scene> scenes = new ArrayDeque<>();

    public SceneManager(FrameLayout frame, ITracker tracker) {
        this.frame = frame;
        this.tracker = tracker;
    }

    /**
     * Replaces the scene shown; the replaced one comes back when this one is dismissed.
     */
    public void show(Scene scene) {
        scenes.push(scene);
        display(scene);
    }

    /**
     * Returns false, keeping the scene, when the scene shown is not dismissible.
     */
    public boolean dismiss() {
        Scene current = scenes.peek();
        if (current == null || !current.isDismissible()) {
            return false;
        }
        scenes.pop().release();
        if (scenes.isEmpty()) {
            frame.removeAllViews();
        } else {
            display(scenes.peek());
        }
        return true;
    }

    public void release() {
        for (Scene scene : scenes) {
            scene.release();
        }
        scenes.clear();
        frame.removeAllViews();
    }

    private void display(Scene scene) {
        frame.removeAllViews();
        frame.addView(scene.getView(frame.getContext()));
        tracker.onSceneShown(scene.getClass().getSimpleName());
    }
}
