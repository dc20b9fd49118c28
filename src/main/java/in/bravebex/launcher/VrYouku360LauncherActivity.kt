/*
 * Pushes steps in reverse, so they show as: install shell (only if missing), single-app
 * permissions, browser, rate app (when allowed), then orientation. The stack is filled before
 * super.onCreate, which shows the first step.
 */
package `in`.bravebex.launcher

import android.os.Bundle
import java.util.Stack

open class VrYouku360LauncherActivity() : LauncherActivityBase() {
    private val steps = Stack<LaunchStep>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val singleAppMode = true

        steps.push(createOrientationStep())

        if (shouldShowRateApp()) {
            steps.push(createRateAppStep())
        }

        steps.push(createBrowserStep())
        steps.push(createPermissionsStep(singleAppMode))

        if (!isEnvironmentReady()) {
            steps.push(createInstallShellStep())
        }

        // Must come last, because the base onCreate immediately pops and shows the top step.
        super.onCreate(savedInstanceState)
    }

    override val stepStack: Stack<LaunchStep>
        get() = steps

}
