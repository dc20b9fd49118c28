package in.bravebex.common.framework;

import android.view.View;

public class ResourcesManager {
    private final View skyboxView;

    public ResourcesManager(View skyboxView) {
        this.skyboxView = skyboxView;
    }

    /**
     * The plain display shows the left image behind the scenes; the right image, the thumbnail and
     * the source are for the VR renderer, which is not part of this build.
     */
    public void addSkybox(int leftResId, int rightResId, int thumbnailResId, String sourceUrl) {
        skyboxView.setBackgroundResource(leftResId);
    }
}
