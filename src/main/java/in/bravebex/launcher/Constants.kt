package `in`.bravebex.launcher

object Constants {
    /** The VR shell app that the launcher needs installed. */
    const val SHELL_PACKAGE_NAME = "in.bravebex.vrshell"
}
