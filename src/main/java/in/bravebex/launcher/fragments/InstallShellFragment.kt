package `in`.bravebex.launcher.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.bravebex.common.utils.EnvironmentUtils
import `in`.bravebex.launcher.Constants
import `in`.bravebex.launcher.ILauncherMethodsProvider
import `in`.bravebex.launchers.base.R

/**
 * Tells that the VR shell is needed and opens its store page.
 */
class InstallShellFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_install_shell, container, false)
        view.findViewById<View>(R.id.install_button).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants.SHELL_PACKAGE_NAME)))
        }
        return view
    }

    // Checked on every resume, so coming back from the store moves on once the shell is there.
    override fun onResume() {
        super.onResume()
        if (EnvironmentUtils.isPackageInstalled(Constants.SHELL_PACKAGE_NAME, requireContext())) {
            (activity as ILauncherMethodsProvider).launchNextStep()
        }
    }
}
