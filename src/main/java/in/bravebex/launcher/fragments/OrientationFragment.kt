package `in`.bravebex.launcher.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.bravebex.launcher.ILauncherMethodsProvider
import `in`.bravebex.launchers.base.R

/**
 * Asks to turn the phone to landscape and moves on by itself once it is. The launcher handles
 * rotation itself (see the manifest), so a turn arrives in onConfigurationChanged.
 */
class OrientationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_orientation, container, false)
        view.findViewById<View>(R.id.browser_button).setOnClickListener {
            val provider = activity as ILauncherMethodsProvider
            provider.pushBrowserStep()
            provider.launchNextStep()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        moveOnIfLandscape(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        moveOnIfLandscape(newConfig)
    }

    private fun moveOnIfLandscape(configuration: Configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (activity as ILauncherMethodsProvider).launchNextStep()
        }
    }
}
