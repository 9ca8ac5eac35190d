// Stand-in (stubs/) for the skoumal fragment-back library, written for this app.
package net.skoumal.fragmentback

/** A fragment that wants the back press first; it returns true when it has handled it. */
interface BackFragment {
    fun onBackPressed(): Boolean

    fun getBackPriority(): Int
}
