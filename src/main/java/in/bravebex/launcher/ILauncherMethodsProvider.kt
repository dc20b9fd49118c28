package `in`.bravebex.launcher

/**
 * What the launch step screens may ask of their launcher activity.
 */
interface ILauncherMethodsProvider {
    val missingPermissions: List<String>

    fun launchNextStep()

    fun pushBrowserStep()

    fun requestMissingPermissions()
}
