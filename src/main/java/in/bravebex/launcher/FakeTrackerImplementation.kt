package `in`.bravebex.launcher

import `in`.bravebex.common.framework.ITracker
import `in`.bravebex.common.utils.HLog

/**
 * The app's own tracker: it tracks nothing and only logs the scenes shown.
 */
class FakeTrackerImplementation : ITracker {
    override fun onSceneShown(sceneName: String) {
        HLog.debug("FakeTrackerImplementation", "Scene shown: $sceneName")
    }
}
