package `in`.bravebex.launcher.fragments

import `in`.bravebex.launchers.base.R

/**
 * The permissions step of a launcher that opens a single app.
 */
class SingleAppPermissionsFragment : PermissionsFragment() {
    override val messageId = R.string.single_app_permissions_message
}
