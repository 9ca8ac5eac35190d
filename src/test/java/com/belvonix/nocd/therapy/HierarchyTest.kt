/*
 * Tests the hierarchy screens and wizards against data seeded through the app's hierarchy calls.
 * openHierarchy adds one harm obsession with a compulsion, a trigger and an exposure, then opens
 * it. Tests then rename it, browse the trigger and exposure, add triggers and compulsions, or run
 * the add-hierarchy wizard from scratch. Results are checked by polling saved(), which reads the
 * first obsession back from the hierarchy.
 */
package com.belvonix.nocd.therapy

import android.view.View
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.erp.Plan
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.ExposureID
import com.belvonix.nocd.repository.Hierarchy
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.ObsessionID
import com.belvonix.nocd.repository.Obsessions
import com.belvonix.nocd.repository.Trigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class HierarchyTest {
    private val obsession = "I might lose control and hurt someone"

    /** One obsession (harm) with a compulsion, a trigger and one exposure from its defaults, added through the app's hierarchy calls. */
    private fun openHierarchy() {
        SignedIn.start()
        val token = App.mInstance.accessToken
        // The returned obsession id is needed to attach the trigger and exposure in the next call.
        val o = SignedIn.value<ObsessionID> { Plan.hierarchy().addObsessionsAndCompulsions(token, Obsession("", obsession, "o-harm-1", "1"),
            listOf(Compulsion(compulsion = "Hiding knives and sharp objects", defaultID = "c-harm-1")), false, it) }.obsessionID
        // The trigger is seeded at anxiety 6 and marked selected; its exposure is seeded at
        // anxiety 5.
        SignedIn.value<ExposureID> { Plan.hierarchy().addTriggersAndExposures(token, o, listOf(SelectableTrigger(Trigger(trigger = "Seeing a kitchen knife", anxiety = 6, defaultID = "t-harm-1"), radioSelected = true)),
            listOf(SelectableExposure(Exposure(exposure = "Look at a knife for 5 minutes", anxiety = 5, defaultID = "e-harm-1"))), false, it) }
        SignedIn.go(R.id.action_global_hierarchyListFragment)
        // Opens the obsession by tapping its text in the list.
        SignedIn.tap(obsession)
        assertEquals(R.id.hierarchyFragment, SignedIn.nav().currentDestination!!.id)
    }

    /** The obsession as the hierarchy holds it. */
    private fun saved() = SignedIn.value<Hierarchy> { Plan.hierarchy().getHierarchy(App.mInstance.accessToken, it) }.obsessions[0]

    /** The exposures of the one seeded trigger. */
    private fun exposures() = saved().triggers[0].exposures

    /** Adds an own item from the list's add button. */
    private fun addOwn(text: String) {
        // The add button opens a text field; btn_add_new adds the typed text as an own item.
        SignedIn.tap(R.id.btn_add)
        SignedIn.type(R.id.edit_text, text)
        SignedIn.tap(R.id.btn_add_new)
    }

    /**
     * Waits until a view showing this text is laid out.
     */
    private fun shows(text: String) = SignedIn.waitLaidOut { SignedIn.text(text) != null }

    @Test
    fun renamingAnObsessionIsSavedAndAnEmptyNameIsRefused() {
        openHierarchy()
        SignedIn.tap(R.id.btn_edit)
        assertEquals(R.id.hierarchyEditFragment, SignedIn.nav().currentDestination!!.id)
        SignedIn.type(R.id.edit_text, "")
        // The edit screen shows no delete button, and with an empty name its action button is
        // disabled.
        assertNull(SignedIn.view<View>(R.id.btn_delete))
        assertFalse(SignedIn.view<View>(R.id.btn_action)!!.isEnabled)
        SignedIn.type(R.id.edit_text, "Fear of harming others")
        SignedIn.tap(R.id.btn_action)
        // Polls the obsession list until the new name has been saved.
        SignedIn.waitFor { SignedIn.value<Obsessions> { Plan.hierarchy().getObsessions(App.mInstance.accessToken, it) }.obsessions[0].obsession == "Fear of harming others" }
    }

    @Test
    fun triggerDetailListsItsExposuresAndItsWizardAddsOneAsACurrentExercise() {
        openHierarchy()
        SignedIn.tap("Seeing a kitchen knife")
        assertEquals(R.id.triggerFragment, SignedIn.nav().currentDestination!!.id)
        shows("Look at a knife for 5 minutes")
        SignedIn.tap(R.id.btn_add)
        // The trigger's add button opens the exposure wizard.
        assertEquals(R.id.viewStubFragment, SignedIn.nav().currentDestination!!.id)
        SignedIn.tap("Cut vegetables with someone nearby")
        SignedIn.tap(R.id.btn_next)
        SignedIn.drag(4)
        SignedIn.tap(R.id.btn_next)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.triggerFragment }
        // single also requires that the exposure was added exactly once.
        assertTrue(exposures().single { it.exposure == "Cut vegetables with someone nearby" }.currentERP)
    }

    @Test
    fun exposureIsAddedToAndRemovedFromExercises() {
        openHierarchy()
        SignedIn.tap("Look at a knife for 5 minutes")
        assertEquals(R.id.exposureFragment, SignedIn.nav().currentDestination!!.id)
        SignedIn.tap("Add to ERP Exercises")
        // The same exposure screen toggles currentERP on and off.
        SignedIn.waitFor { exposures()[0].currentERP }
        SignedIn.tap("Remove from ERP Exercises")
        SignedIn.waitFor { !exposures()[0].currentERP }
    }

    @Test
    fun addTriggersSavesATickedUnusedDefaultAndAnOwnOne() {
        openHierarchy()
        SignedIn.tap("Add trigger")
        SignedIn.tap("News stories about violence")
        // The already-used trigger is not offered again among the defaults.
        assertNull(SignedIn.text("Seeing a kitchen knife"))
        addOwn("Hearing a knife drop")
        SignedIn.tap(R.id.btn_next)
        SignedIn.drag(5)
        SignedIn.tap(R.id.btn_next)
        // containsAll ignores order and any other triggers.
        SignedIn.waitFor { saved().triggers.map { it.trigger }.containsAll(listOf("News stories about violence", "Hearing a knife drop")) }
    }

    @Test
    fun addCompulsionsSavesATickedDefaultAndAnOwnOneAddedAfterIt() {
        openHierarchy()
        SignedIn.tap("Add compulsion")
        SignedIn.tap("Avoiding being alone with others")
        addOwn("Counting the knives in the drawer")
        SignedIn.tap(R.id.btn_next)
        SignedIn.waitFor { saved().compulsions.map { it.compulsion }.containsAll(listOf("Avoiding being alone with others", "Counting the knives in the drawer")) }
    }

    @Test
    fun addHierarchyWizardSuggestsExposuresForTheFocusTriggerTappedByItsCircleAndRefusesAnEmptyOwnExposure() {
        SignedIn.start()
        SignedIn.go(R.id.action_global_hierarchyListFragment)
        SignedIn.tap(R.id.btn_add)
        assertEquals(R.id.viewStubFragment, SignedIn.nav().currentDestination!!.id)
        // Picks the category, then the obsession's default text in it.
        SignedIn.tap("Harm")
        SignedIn.tap(obsession)
        SignedIn.tap(R.id.btn_next)
        SignedIn.tap("Hiding knives and sharp objects")
        addOwn("Counting the knives in the drawer")
        SignedIn.tap(R.id.btn_next)
        SignedIn.tap(R.id.btn_next_end)
        // The default and the own compulsion are both saved by the time the compulsion step ends.
        assertEquals(2, saved().compulsions.size)
        shows("Seeing a kitchen knife")
        // Next stays off until a trigger is ticked; the second tap on the same trigger unticks it.
        assertFalse(SignedIn.view<View>(R.id.btn_next)!!.isEnabled)
        SignedIn.tap("Seeing a kitchen knife")
        SignedIn.tap("Seeing a kitchen knife")
        assertFalse(SignedIn.view<View>(R.id.btn_next)!!.isEnabled)
        SignedIn.tap("Seeing a kitchen knife")
        SignedIn.tap("News stories about violence")
        SignedIn.tap(R.id.btn_next)
        shows("How distressed do these triggers make you?")
        assertFalse(SignedIn.view<View>(R.id.btn_next)!!.isEnabled)
        // Next on the distress step is enabled only after SignedIn.drag sets a value.
        SignedIn.drag(6)
        assertTrue(SignedIn.view<View>(R.id.btn_next)!!.isEnabled)
        SignedIn.tap(R.id.btn_next)
        // The radio button marks the focus trigger whose exposures are suggested next.
        SignedIn.tap(R.id.btn_radio)
        SignedIn.tap(R.id.btn_next)
        SignedIn.tap(R.id.btn_next_end)
        shows("Cut vegetables with someone nearby")
        // Next stays off until an exposure is picked, and an own exposure cannot be added while
        // its text is empty.
        assertFalse(SignedIn.view<View>(R.id.btn_next)!!.isEnabled)
        SignedIn.tap(R.id.btn_add)
        assertFalse(SignedIn.view<View>(R.id.btn_add_new)!!.isEnabled)
    }
}
