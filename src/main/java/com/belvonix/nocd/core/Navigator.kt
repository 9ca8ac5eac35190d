/*
 * Wraps Jetpack Navigation calls for both views and fragments so that a failed lookup or a bad
 * destination is logged instead of crashing. Each method first resolves a NavController, either
 * from the view hierarchy or from the fragment, and then navigates or pops. Only
 * IllegalArgumentException and IllegalStateException are caught; any other exception still reaches
 * the caller.
 */
package com.belvonix.nocd.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

class Navigator {

    fun navigate(view: View, destinationId: Int, args: Bundle? = null ) {
        try {
            // findNavController throws IllegalStateException when no controller is attached to the
            // view. navigate throws IllegalArgumentException when the destination can't be reached
            // from the current one.
            Navigation.findNavController(view).navigate(destinationId, args)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    fun navigate(fragment: Fragment, destinationId: Int, args: Bundle? = null ) {
        try {
            NavHostFragment.findNavController(fragment).navigate(destinationId, args)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    /**
     * A null view does nothing, so callers can pass a view that may already be gone.
     */
    fun back(view: View?) {
        if (view != null) {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
            } catch (ex: IllegalStateException) {
                Timber.e(ex)
            }
        }
    }

    fun popUpTo(view: View, destinationId: Int, inclusive: Boolean = false) {
        try {
            // popBackStack returns false when the destination is not on the back stack, and that
            // result is ignored here. If inclusive is true, the destination itself is popped as
            // well.
            Navigation.findNavController(view).popBackStack(destinationId, inclusive)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    fun popUpTo(fragment: Fragment, destinationId: Int, inclusive: Boolean = false) {
        try {
            NavHostFragment.findNavController(fragment).popBackStack(destinationId, inclusive)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }


}
