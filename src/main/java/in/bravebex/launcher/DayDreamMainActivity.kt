package `in`.bravebex.launcher

/**
 * The VR home that DayDreamLauncherActivity opens.
 */
class DayDreamMainActivity : MainActivity()
