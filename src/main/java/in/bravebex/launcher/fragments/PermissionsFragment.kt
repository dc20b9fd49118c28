package `in`.bravebex.launcher.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.bravebex.launcher.ILauncherMethodsProvider
import `in`.bravebex.launchers.base.R

/**
 * Lists the missing permissions and asks for them; moves on once none is missing.
 */
open class PermissionsFragment : Fragment() {
    open val messageId = R.string.permissions_message
    private lateinit var permissionsText: TextView
    private var askedOnResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_permissions, container, false)
        permissionsText = view.findViewById(R.id.permissions_text)
        view.findViewById<View>(R.id.grant_button).setOnClickListener {
            (activity as ILauncherMethodsProvider).requestMissingPermissions()
        }
        return view
    }

    // The answer to a request comes back with a resume, so the list is read again here.
    override fun onResume() {
        super.onResume()
        val provider = activity as ILauncherMethodsProvider
        val missing = provider.missingPermissions
        if (missing.isEmpty()) {
            provider.launchNextStep()
        } else {
            permissionsText.text = getString(messageId) + "\n" + missing.joinToString("\n")
            // Asks by itself only once, so a refusal does not bring the dialog straight back; the
            // button asks again.
            if (!askedOnResume) {
                askedOnResume = true
                provider.requestMissingPermissions()
            }
        }
    }
}
