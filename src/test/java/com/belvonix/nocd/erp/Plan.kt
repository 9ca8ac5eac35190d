/*
 * Builds a fixed ERP plan for the signed-in user and opens its exercise; the erp tests share it.
 * add first creates the obsession, then passes its id to the call that adds the trigger and
 * exposures, so the two calls must run in that order. openExercise then finds the exposure by its
 * title on the therapy home and opens its tile.
 */
package com.belvonix.nocd.erp

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.ExposureID
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.ObsessionID
import com.belvonix.nocd.repository.Trigger

/** An ERP plan, added through the app's hierarchy calls as the onboarding routes add it. */
class Plan(val obsessionID: String, val exposureID: String) {
    companion object {
        /**
         * Builds a new repository on each call, from the App's current network manager and
         * monitoring.
         */
        fun hierarchy() = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        /** An obsession with a compulsion, a trigger and two exposures (the first one current). */
        fun add(): Plan {
            val token = App.mInstance.accessToken
            val obsessionID = SignedIn.value<ObsessionID> {
                // The returned obsessionID is needed as input to the next call.
                hierarchy().addObsessionsAndCompulsions(token, Obsession("", "Germs on my hands"), listOf(Compulsion(compulsion = "Washing")), true, it)
            }.obsessionID
            val exposureID = SignedIn.value<ExposureID> {
                // One trigger at anxiety 6 and two exposures at 5 and 8. radioSelected marks the
                // trigger and the first exposure; the second is added without it.
                hierarchy().addTriggersAndExposures(token, obsessionID, listOf(SelectableTrigger(Trigger(trigger = "Door handles", anxiety = 6), radioSelected = true)),
                    listOf(SelectableExposure(Exposure(exposure = "Touch a door handle", anxiety = 5), radioSelected = true),
                        SelectableExposure(Exposure(exposure = "Eat without washing", anxiety = 8))), true, it)
            }.exposureID
            // Only the exposure id from the second call is kept; the tests use it as the id of
            // Touch a door handle.
            return Plan(obsessionID, exposureID)
        }

        /** The therapy home (as /link/exercises/<id> opens it), then the ERP tile of that exposure. */
        fun openExercise(title: String): Fragment {
            SignedIn.go(R.id.action_global_therapyFragment)
            SignedIn.waitLaidOut { SignedIn.text(title) != null }
            var row = SignedIn.text(title)!!
            // Climbs to the list's direct child, the whole row, so layout_card is looked up inside
            // the right exercise.
            while (row.parent !is RecyclerView) row = row.parent as View
            row.findViewById<View>(R.id.layout_card).performClick()
            return SignedIn.fragment(ExerciseFragment::class.java)
        }
    }
}
