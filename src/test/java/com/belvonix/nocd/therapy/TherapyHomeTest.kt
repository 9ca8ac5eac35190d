/*
 * Covers the therapy home screens. A new user's home lists the four steps, and a locked step does
 * not navigate. The exercises tiles are checked through a seeded plan with two current exposures,
 * each practised once today. The content home opens a card in the web view. Setup and checks go
 * through Plan.hierarchy calls with the signed-in token.
 */
package com.belvonix.nocd.therapy

import android.view.View
import android.view.ViewGroup
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TherapyFragment
import com.belvonix.nocd.erp.Plan
import com.belvonix.nocd.repository.ERPExerciseID
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.repository.ObsessionHierarchy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class TherapyHomeTest {
    @Test
    fun aNewUsersHomeListsTheFourStepsAndALockedOneDoesNotOpen() {
        SignedIn.start()
        SignedIn.go(R.id.action_global_therapyFragment)
        SignedIn.waitLaidOut { SignedIn.text("Plan your exposures") != null }
        // Only non-empty texts are compared, in the order texts returns them.
        assertEquals(listOf("Therapy", "Get started", "0/2", "What is OCD?", "Learn how obsessions and compulsions work", "What is ERP?", "Test what you know about exposure therapy",
            "Learn about ERP", "0/2", "Build your hierarchy", "Name your obsessions and compulsions", "Plan your exposures", "Pick triggers and exposures to practise"),
            SignedIn.texts(SignedIn.fragment(TherapyFragment::class.java).requireView()).filter { it.isNotEmpty() })
        // "What is ERP?" is locked for a new user, so tapping it leaves the home on screen.
        SignedIn.tap("What is ERP?")
        assertEquals(R.id.therapyFragment, SignedIn.nav().currentDestination!!.id)
    }

    /** One practice of the exposure today, which meets its daily goal of one. */
    private fun practise(exposureID: String) {
        val token = App.mInstance.accessToken
        // Starts a run at anxiety 7 and ends it at 3 after 180 seconds. The card later shows these
        // as "7/10", "3/10" and "3m".
        val run = SignedIn.value<ERPExerciseID> { Plan.hierarchy().startExercise(token, exposureID, 7, it) }
        SignedIn.value<Any> { Plan.hierarchy().endExercise(token, run.exerciseID, 3, 180, it) }
    }

    /** Waits for the text without moving the clock on (the tiles' waves redraw for as long as they are shown). */
    private fun shown(text: String): View {
        SignedIn.waitFor { SignedIn.text(text) != null }
        return SignedIn.text(text)!!
    }

    @Test
    fun aCompletedExercisesTileTakesItOffOrKeepsItGoing() {
        SignedIn.start()
        val plan = Plan.add()
        val token = App.mInstance.accessToken
        fun exposures() = SignedIn.value<ObsessionHierarchy> { Plan.hierarchy().getObsessionMainScreen(token, plan.obsessionID, it) }.triggers.flatMap { it.exposures }
        // The seeded plan's exposure plus this one give two current exercises.
        val second = exposures().single { it.exposure == "Eat without washing" }.exposureID
        SignedIn.value<Any> { Plan.hierarchy().markExposureAsCurrent(token, second, it) }
        practise(plan.exposureID)
        practise(second)
        SignedIn.go(R.id.action_global_therapyFragment)
        shown("Your exercises (2)")

        (shown("Goal reached!").parent as View).performClick()
        assertEquals(listOf("3m", "7/10", "3/10", "Keep practising", "Remove exercise"), SignedIn.texts(SignedIn.view(R.id.layout_card_2)!!))
        shown("Remove exercise").performClick()
        shown("Your exercises (1)")
        // Removing takes only the first exposure off the exercises; the second stays current.
        assertEquals(listOf(false, true), listOf(plan.exposureID, second).map { id -> exposures().single { it.exposureID == id }.currentERP })

        (shown("Goal reached!").parent as View).performClick()
        shown("Keep practising").performClick()
        // Keep practising resets today's progress, shown as "0/1" and stored as dayProgress 0.
        shown("0/1")
        assertEquals(0, SignedIn.value<ExposureTile> { Plan.hierarchy().getExerciseTile(token, second, it) }.dayProgress)
    }

    @Test
    fun contentHomeOpensItsEmbeddedCardInTheWebView() {
        SignedIn.start()
        // go returns the fragment, whose view stub holds the content cards.
        val cards = SignedIn.go(R.id.therapyNewFragment).requireView().findViewById<ViewGroup>(R.id.layout_viewstub)
        // Both cards must have a height before one can be tapped.
        SignedIn.waitLaidOut { cards.childCount == 2 && (0..1).all { cards.getChildAt(it).height > 0 } }
        SignedIn.tap(cards.getChildAt(0))
        assertEquals(R.id.webviewFragment, SignedIn.nav().currentDestination!!.id)
    }
}
