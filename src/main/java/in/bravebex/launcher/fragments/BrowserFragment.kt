/*
 * Inflates the enter-VR screen and hands its one button to the hosting launcher, which decides
 * what comes next.
 */
package `in`.bravebex.launcher.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.bravebex.launcher.ILauncherMethodsProvider
import `in`.bravebex.launchers.base.R

/**
 * The screen before entering VR.
 */
class BrowserFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_browser, container, false)
        // The click only asks for the next step; the activity must implement
        // ILauncherMethodsProvider or the cast throws.
        view.findViewById<View>(R.id.enter_vr_button).setOnClickListener {
            (activity as ILauncherMethodsProvider).launchNextStep()
        }
        return view
    }
}
