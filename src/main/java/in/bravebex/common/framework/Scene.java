package in.bravebex.common.framework;

import android.content.Context;
import android.view.View;

/**
 * One screen of a SceneActivity. Its view is made once, the first time the scene is shown.
 */
public abstract class Scene {
    private boolean dismissible = true;
    private View view;

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    View getView(Context context) {
        if (view == null) {
            view = createView(context);
        }
        return view;
    }

    protected abstract View createView(Context context);

    public void release() {
    }
}
