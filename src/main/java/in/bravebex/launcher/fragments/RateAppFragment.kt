/*
 * Offers to rate the app: either button moves the launcher to its next step, and the rate button
 * first opens the store page of this app's own package.
 */
package `in`.bravebex.launcher.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.bravebex.launcher.ILauncherMethodsProvider
import `in`.bravebex.launchers.base.R

class RateAppFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rate_app, container, false)
        view.findViewById<View>(R.id.rate_button).setOnClickListener {
            // The link is built from the running package name; the next step follows at once, not
            // on return from the store.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            (activity as ILauncherMethodsProvider).launchNextStep()
        }
        view.findViewById<View>(R.id.later_button).setOnClickListener {
            (activity as ILauncherMethodsProvider).launchNextStep()
        }
        return view
    }
}
