/*
 * Robolectric tests that walk a launcher activity through its steps by faking device state: an
 * installed shell, granted permissions, the stored launch count, orientation qualifiers and
 * launcher settings. The step shown is whatever fragment sits in R.id.fragment. The tests expect
 * the install step while the shell is missing, the permissions step while permissions are missing,
 * then the browser step, the rate step when the stored count is one, the orientation step unless
 * in landscape, and last the main activity.
 */
package `in`.bravebex.launcher

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import `in`.bravebex.common.utils.HLog
import `in`.bravebex.launcher.fragments.BrowserFragment
import `in`.bravebex.launcher.fragments.InstallShellFragment
import `in`.bravebex.launcher.fragments.OrientationFragment
import `in`.bravebex.launcher.fragments.RateAppFragment
import `in`.bravebex.launcher.fragments.SingleAppPermissionsFragment
import `in`.bravebex.launchers.base.R
import `in`.bravebex.social.data.SocialConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Registers the shell package with Robolectric's package manager, so isPackageInstalled finds
     * it.
     */
    private fun installShell() =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = Constants.SHELL_PACKAGE_NAME })

    /**
     * Granting these two is enough for the permissions step to be skipped.
     */
    private fun grantPermissions() =
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * setup drives create, start, post-create, resume and visible, so the first step is already
     * shown when it returns.
     */
    private fun <T : LauncherActivityBase> launch(type: Class<T>): ActivityController<T> = Robolectric.buildActivity(type).setup()

    private fun launch() = launch(VrYouku360LauncherActivity::class.java)

    private fun shownStep(activity: LauncherActivityBase) = activity.supportFragmentManager.findFragmentById(R.id.fragment)

    private fun click(activity: LauncherActivityBase, buttonId: Int) {
        activity.findViewById<View>(buttonId).performClick()
        // Drains the main looper so any step change posted by the click takes effect before the
        // test checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Landscape from the start, so the browser step leads straight to the main activity with no
     * orientation step.
     */
    @Test
    @Config(qualifiers = "land")
    fun firstLaunchGoesThroughTheStepsToMainActivity() {
        installShell()
        grantPermissions()
        val activity = launch().get()

        assertTrue(shownStep(activity) is BrowserFragment)
        click(activity, R.id.enter_vr_button)

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "land")
    fun dayDreamLauncherEndsInDayDreamMainActivity() {
        installShell()
        grantPermissions()
        val activity = launch(DayDreamLauncherActivity::class.java).get()

        click(activity, R.id.enter_vr_button)

        assertEquals(DayDreamMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun installShellStepOpensTheStoreAndIsLeftOnceTheShellIsInstalled() {
        grantPermissions()
        val controller = launch()
        val activity = controller.get()
        assertTrue(shownStep(activity) is InstallShellFragment)

        click(activity, R.id.install_button)
        assertEquals("market://details?id=" + Constants.SHELL_PACKAGE_NAME, shadowOf(activity).nextStartedActivity.dataString)

        installShell()
        // Pausing and resuming reruns the install step's resume check, which now finds the shell.
        controller.pause().resume()
        assertTrue(shownStep(activity) is BrowserFragment)
    }

    @Test
    fun permissionsStepAsksOnceWhileARequestIsPending() {
        installShell()
        val controller = launch()
        val activity = controller.get()
        assertTrue(shownStep(activity) is SingleAppPermissionsFragment)
        // setup already asked once on resume, before any click.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.INTERNET))
        assertFalse(request.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))

        click(activity, R.id.grant_button)
        // A click while the first request is unanswered asks nothing new: the last request is
        // still the same object.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        // The pending flag survives recreation.
        val recreated = controller.recreate().get()
        // Null: the recreated activity sends no request while the earlier one is still unanswered.
        assertNull(shadowOf(recreated).lastRequestedPermission)

        // An empty result, as when the dialog is dismissed, clears the pending state so the button
        // can ask again.
        recreated.onRequestPermissionsResult(LauncherActivityBase.REQUEST_CODE_PERMISSIONS, arrayOf(), intArrayOf())
        click(recreated, R.id.grant_button)
        assertNotNull(shadowOf(recreated).lastRequestedPermission)

        grantPermissions()
        val granted = launch().get()
        assertTrue(shownStep(granted) is BrowserFragment)
    }

    @Test
    fun rateAppStepComesWhenTheStoredCountIsOne() {
        installShell()
        grantPermissions()
        preferences.edit().putInt("executecount", 1).commit()
        val activity = launch().get()

        click(activity, R.id.enter_vr_button)
        assertTrue(shownStep(activity) is RateAppFragment)

        click(activity, R.id.rate_button)
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.dataString)
        // The screen is portrait here, so after rating the launcher stops at the orientation step.
        assertTrue(shownStep(activity) is OrientationFragment)
    }

    @Test
    fun aFileIntentLeavesOnlyTheOrientationStep() {
        installShell()
        grantPermissions()
        val controller = launch()
        val activity = controller.get()

        val video = Uri.parse("file:///sdcard/clip.mp4")
        // Delivers a video VIEW intent to the running launcher, as opening a file from another app
        // would.
        controller.newIntent(Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shownStep(activity) is OrientationFragment)
        assertTrue(activity.stepStack.isEmpty())
        // browser_button pushes the browser step and then moves to it.
        click(activity, R.id.browser_button)
        assertTrue(shownStep(activity) is BrowserFragment)
        // The new intent, not the one that started the launcher, reaches the main activity.
        click(activity, R.id.enter_vr_button)
        assertEquals(video, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun orientationStepMovesOnOnceTheScreenTurnsToLandscape() {
        installShell()
        grantPermissions()
        val controller = launch()
        val activity = controller.get()
        click(activity, R.id.enter_vr_button)
        assertTrue(shownStep(activity) is OrientationFragment)
        assertNull(shadowOf(activity).nextStartedActivity)

        // configurationChange then hands the landscape configuration to the orientation step,
        // which moves on.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(activity.resources.configuration)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun launchesAreCountedAndSettingsTurnOnStageAndLogs() {
        installShell()
        grantPermissions()
        launch()
        // A first launch stores a count of 0; the next launch is expected to store 1.
        assertEquals(0, preferences.getInt("executecount", -1))
        assertTrue(ShadowLog.getLogsForTag("LauncherActivityBase").isEmpty())

        // Written as strings; the upper-case TRUE is still expected to turn stage on.
        preferences.edit().putString("in.bravebex.launchers.base.stage", "TRUE")
            .putString("in.bravebex.launchers.base.logson", "true").commit()
        // The stage URL that getBaseUrl is expected to return once stage is on.
        System.setProperty("in.bravebex.server.stage.url", "http://localhost:9")
        launch()

        assertEquals(1, preferences.getInt("executecount", -1))
        assertEquals("http://localhost:9", SocialConstants.getBaseUrl())
        assertFalse(ShadowLog.getLogsForTag("LauncherActivityBase").isEmpty())
        // Both switches are static and outlive the test, so they are turned back off for later
        // tests.
        HLog.setLogsEnabled(false)
        `in`.bravebex.common.utils.Constants.isStage = false
    }
}
