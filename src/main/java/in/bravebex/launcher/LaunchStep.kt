/*
 * Pairs the fragment shown for a launch step with its addToStack flag.
 */
package `in`.bravebex.launcher

import android.support.v4.app.Fragment

class LaunchStep(val fragment: Fragment, val addToStack: Boolean)
