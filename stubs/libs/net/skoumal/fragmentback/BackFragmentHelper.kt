// Stand-in (stubs/) for the skoumal fragment-back library, written for this app.
package net.skoumal.fragmentback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object BackFragmentHelper {

    /**
     * Offers the back press to the visible BackFragments of the activity, child fragments
     * included, highest priority first (children before their parents at equal priority).
     * Returns true when one of them handled it.
     */
    @JvmStatic
    fun fireOnBackPressedEvent(activity: FragmentActivity): Boolean {
        val found = ArrayList<BackFragment>()
        collect(activity.supportFragmentManager, found)
        return found.sortedByDescending { it.getBackPriority() }.any { it.onBackPressed() }
    }

    private fun collect(manager: FragmentManager, found: MutableList<BackFragment>) {
        for (fragment: Fragment in manager.fragments) {
            if (!fragment.isVisible) continue
            collect(fragment.childFragmentManager, found)
            if (fragment is BackFragment) found.add(fragment)
        }
    }
}
