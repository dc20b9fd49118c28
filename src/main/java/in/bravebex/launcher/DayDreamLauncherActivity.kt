/*
 * Reuses the parent's full launch-step sequence, but once the steps run out it opens
 * DayDreamMainActivity instead of MainActivity and finishes itself.
 */
package `in`.bravebex.launcher

import `in`.bravebex.common.utils.HLog

class DayDreamLauncherActivity() : VrYouku360LauncherActivity() {

    override fun launchMainActivity() {
        try {
            intent.setClassName(packageName, "in.bravebex.launcher.DayDreamMainActivity")
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            HLog.error("DayDreamLauncherActivity", e.toString())
            e.printStackTrace()
        }
    }

}
