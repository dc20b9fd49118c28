/*
 * Runs a launcher as a stack of fragment steps, shown one at a time in a single frame, then hands
 * over to the main activity. A subclass fills stepStack before calling super.onCreate. onCreate
 * and onNewIntent each pop and show one step, and steps call launchNextStep through
 * ILauncherMethodsProvider to advance. When the stack is empty, launchMainActivity forwards the
 * current intent and finishes. Stored context values count launches to decide when to offer a
 * rating step, and a flag keeps permission requests from overlapping.
 */
package `in`.bravebex.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback
import android.support.v7.app.AppCompatActivity
import `in`.bravebex.common.utils.EnvironmentUtils
import `in`.bravebex.common.utils.HLog
import `in`.bravebex.launcher.fragments.BrowserFragment
import `in`.bravebex.launcher.fragments.InstallShellFragment
import `in`.bravebex.launcher.fragments.OrientationFragment
import `in`.bravebex.launcher.fragments.PermissionsFragment
import `in`.bravebex.launcher.fragments.RateAppFragment
import `in`.bravebex.launcher.fragments.SingleAppPermissionsFragment
import `in`.bravebex.launchers.base.R
import java.util.Stack

abstract class LauncherActivityBase : AppCompatActivity(), ILauncherMethodsProvider {
    /**
     * Holds the launch count read before this launch's increment; it stays -1 until onCreate runs.
     */
    private var executeCount = -1
    /**
     * True from issuing a permission request until its result arrives. It is saved with the
     * instance state, so a recreated activity does not request again.
     */
    private var waitingForPermissionsAnswer = false

    override val missingPermissions: List<String>
        get() {
            try {
                val listItems = ArrayList<String>()
                val pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                val reqPermissions = pkgInfo?.requestedPermissions ?: arrayOf()
                for (permission in reqPermissions) {
                    if (permission == "android.permission.READ_PHONE_STATE")
                        continue
                    if (checkAppPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                        listItems.add(permission)
                }

                return listItems
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return emptyList()
        }

    /**
     * The last step pushed is shown first, so subclasses push steps in reverse of display order.
     */
    abstract val stepStack: Stack<LaunchStep>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent count reads as -1, so the first launch stores 0, the second 1, and so on.
        executeCount = getContextInt(this, "executecount", -1)
        putContextInt(this, "executecount", executeCount + 1)

        // Each flag is true only when its context string equals "true", ignoring case. Any other
        // value leaves it false.
        `in`.bravebex.common.utils.Constants.isStage = "true".equals(getContextString(this, "in.bravebex.launchers.base.stage"), ignoreCase = true)
        HLog.setLogsEnabled("true".equals(getContextString(this, "in.bravebex.launchers.base.logson"), ignoreCase = true))

        setContentView(R.layout.activity_single_frame)

        // Must follow setContentView, so the R.id.fragment container exists for the first fragment
        // transaction.
        launchNextStep()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // An intent carrying a MIME type discards all pending steps and restarts the flow from the
        // orientation step alone.
        if (intent.type != null) {
            stepStack.clear()
            stepStack.push(createOrientationStep())
        }

        // Without a type, the flow simply continues with the next pending step.
        launchNextStep()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean("mWaitPermissionsAnswer", waitingForPermissionsAnswer)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            waitingForPermissionsAnswer = savedInstanceState.getBoolean("mWaitPermissionsAnswer", false)
        }
        HLog.debug(TAG, "onRestoreInstanceState: $waitingForPermissionsAnswer")
    }

    open fun launchMainActivity() {
        try {
            // Reuses the incoming intent so its action, data and extras reach the main activity.
            // finish keeps the launcher out of the back stack.
            intent.setClassName(packageName, "in.bravebex.launcher.MainActivity")
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            HLog.error(TAG, e.toString())
            e.printStackTrace()
        }
    }

    private fun showStep(step: LaunchStep) {
        val trans = supportFragmentManager.beginTransaction()
        trans.replace(R.id.fragment, step.fragment)
        // Only steps flagged addToStack can be returned to with back. All other steps are replaced
        // outright.
        if (step.addToStack) {
            trans.addToBackStack(step.fragment.javaClass.canonicalName)
        }
        trans.commit()
    }

    override fun launchNextStep() {
        // An empty stack ends the step flow.
        if(stepStack.isEmpty()) {
            launchMainActivity()
        } else {
            val step = stepStack.pop()
            val stepName = step.fragment.javaClass.name
            HLog.debug(TAG, "Calling $stepName fragment")
            showStep(step)
        }
    }

    fun shouldShowRateApp() : Boolean {
        // True when the stored count is 1, 4, 7 and so on. An absent count reads as 0 here, not
        // -1. VrYouku360LauncherActivity calls this before super.onCreate, so on the third launch
        // it sees stored count 1 and queues the rating step.
        return getContextInt(this, "executecount", 0) % 3 == 1
    }

    override fun pushBrowserStep() {
        // The browser step lands on top of the stack, so it is the next one launchNextStep shows.
        stepStack.push(createBrowserStep())
    }

    override fun requestMissingPermissions() {
        // Skips the call while a request is still outstanding, so the same permissions are not
        // asked for twice.
        if (waitingForPermissionsAnswer) return
        try {
            val listItems = missingPermissions
            if (listItems.isNotEmpty()) {
                waitingForPermissionsAnswer = true
                requestPermissionsCompat(this, listItems.toTypedArray(), REQUEST_CODE_PERMISSIONS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Only clears the flag. The grant results are not inspected here.
            waitingForPermissionsAnswer = false
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun createInstallShellStep() = LaunchStep(InstallShellFragment(), false)

    fun createBrowserStep() = LaunchStep(BrowserFragment(), true)

    /**
     * Single-app mode selects a different permissions fragment. Neither fragment is added to the
     * back stack.
     */
    fun createPermissionsStep(singleAppMode : Boolean) : LaunchStep {
        return if(singleAppMode) {
            LaunchStep(SingleAppPermissionsFragment(), false)
        } else {
            LaunchStep(PermissionsFragment(), false)
        }
    }

    fun createOrientationStep() = LaunchStep(OrientationFragment(), false)

    fun createRateAppStep() = LaunchStep(RateAppFragment(), false)

    /**
     * The environment counts as ready once the shell package is installed.
     */
    fun isEnvironmentReady() = EnvironmentUtils.isPackageInstalled(Constants.SHELL_PACKAGE_NAME, this)

    companion object {
        private val TAG = LauncherActivityBase::class.java.simpleName

        @JvmField
        val REQUEST_CODE_PERMISSIONS = 2128506

        fun checkAppPermission(context: Context, permission: String?): Int {
            // A null permission throws. Otherwise the check runs for this process's own pid and
            // uid.
            if (permission == null) {
                throw IllegalArgumentException("permission is null")
            }
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
        }

        fun requestPermissionsCompat(activity: Activity, permissions: Array<String>, requestCode: Int) {
            // From M onward, the platform's runtime request is used. Before M, the result is built
            // locally from the installed grants.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(permissions, requestCode)
            } else if (activity is OnRequestPermissionsResultCallback) {
                // Posting to the main looper delivers the result after the caller returns, as a
                // real request would. It never runs inside the caller's stack.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // Before M permissions are granted at install time, so report their current state
                    val grantResults = IntArray(permissions.size)
                    val packageManager = activity.packageManager
                    val packageName = activity.packageName
                    for (index in permissions.indices) {
                        grantResults[index] = packageManager.checkPermission(permissions[index], packageName)
                    }
                    activity.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
        }
    }
}
