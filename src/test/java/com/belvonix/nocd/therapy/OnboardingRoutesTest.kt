/*
 * Walks the two therapy onboarding routes in the UI, then checks the results through the app's
 * hierarchy calls. Route 1 saves a motivation, a therapy experience, an OCD impact level and a
 * plan, and marks beginYourJourney completed. Route 2 is a quiz opened through the view stub with
 * its route id. Answering all its questions completes learnTherapyBasics.
 */
package com.belvonix.nocd.therapy

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.erp.Plan
import com.belvonix.nocd.repository.ExperiencesWithTherapy
import com.belvonix.nocd.repository.Motivations
import com.belvonix.nocd.repository.OCDAffectLevels
import com.belvonix.nocd.repository.TherapyMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OnboardingRoutesTest {
    /**
     * The therapy home's step flags are read from the backend after each route.
     */
    private fun therapyHome() = SignedIn.value<TherapyMain> { Plan.hierarchy().getTherapyMainScreen(App.mInstance.accessToken, it) }

    @Test
    fun route1SavesMotivationsExperienceImpactAndPlan() {
        SignedIn.start()
        SignedIn.go(R.id.action_global_therapyFragment)
        SignedIn.tap("What is OCD?")
        SignedIn.waitLaidOut { SignedIn.text("Feel calmer day to day") != null }
        // Next stays off until a motivation is chosen.
        assertFalse(SignedIn.view<View>(R.id.btn_next_1)!!.isEnabled)
        SignedIn.tap("Feel calmer day to day")
        SignedIn.tap(R.id.btn_next_1)
        SignedIn.tap("Some")
        SignedIn.tap(R.id.btn_next)
        SignedIn.tap("A lot")
        SignedIn.tap(R.id.btn_next)
        // The plan step's picker must have items before next accepts the plan.
        SignedIn.waitLaidOut { (SignedIn.view<ViewGroup>(R.id.item_picker)?.childCount ?: 0) > 0 }
        SignedIn.tap(R.id.btn_next)
        SignedIn.waitFor { therapyHome().beginYourJourney.completed }
        val token = App.mInstance.accessToken
        // Only the tapped motivation, id "m-2", is enabled.
        assertEquals(listOf("m-2"), SignedIn.value<Motivations> { Plan.hierarchy().getMotivations(token, it) }.motivations.filter { it.motivationEnabled }.map { it.motivationID })
        assertEquals("Some", SignedIn.value<ExperiencesWithTherapy> { Plan.hierarchy().getExperiencesWithTherapy(token, it) }.experiences.single { it.selected }.title)
        assertEquals("A lot", SignedIn.value<OCDAffectLevels> { Plan.hierarchy().getOCDAffectingMe(token, it) }.levels.single { it.selected }.title)
    }

    @Test
    fun route2QuizNeedsTheRightAnswersAndCompletesBasics() {
        SignedIn.start()
        SignedIn.go(R.id.action_global_therapyFragment)
        // The view stub shows the route named by its "id" argument.
        SignedIn.go(R.id.action_therapyFragment_to_viewStubFragment, bundleOf("id" to "ROUTE_THERAPY_2"))
        SignedIn.tap(R.id.layout_frame)
        SignedIn.tap(SignedIn.activity.getString(R.string.therapy_2_2_1))
        SignedIn.tap(R.id.btn_continue)
        // The quiz counter reads "1/5" once the first question shows.
        SignedIn.waitLaidOut { SignedIn.text("1/5") != null }
        // Picks each of the five questions' answer by its string resource, continuing after each
        // one.
        listOf(R.string.therapy_2_2_4, R.string.therapy_2_3_2, R.string.therapy_2_4_2, R.string.therapy_2_5_3, R.string.therapy_2_6_3).forEach {
            SignedIn.tap(SignedIn.activity.getString(it))
            SignedIn.tap(R.id.btn_continue)
        }
        SignedIn.waitFor { therapyHome().learnTherapyBasics.completed }
    }
}
