package com.belvonix.nocd.therapy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class HierarchyTest {
    private val obsession = "I might lose control and hurt someone"

    private fun openHierarchy(): SignedIn {
        val s = SignedIn()
        s.seedHierarchy()
        s.go(R.id.action_global_hierarchyListFragment, dest = R.id.hierarchyListFragment)
        s.tap(obsession)
        assertEquals(R.id.hierarchyFragment, s.nav.currentDestination!!.id)
        return s
    }

    /** The exposures of the one seeded trigger, as the hierarchy holds them. */
    private fun exposures(s: SignedIn) = s.api("GET", "/v1/hierarchy")["obsessions"].asJsonArray[0].asJsonObject["triggers"].asJsonArray[0].asJsonObject["exposures"].asJsonArray.map { it.asJsonObject }

    @Test
    fun listOpensAnObsessionsHierarchy() {
        val s = openHierarchy()
        s.waitText("Seeing a kitchen knife")
        s.waitText("Look at a knife for 5 minutes")
        s.waitText("Hiding knives and sharp objects")
    }

    @Test
    fun renamingAnObsessionIsSavedAndAnEmptyNameIsRefused() {
        val s = openHierarchy()
        s.tapId("btn_edit")
        assertEquals(R.id.hierarchyEditFragment, s.nav.currentDestination!!.id)
        TestBackend.waitFor { s.byId("edit_text") != null }
        assertNull(s.byId("btn_delete"))
        val edit = s.byId("edit_text") as EditText
        edit.setText("")
        assertFalse(s.byId("btn_action")!!.isEnabled)
        edit.setText("Fear of harming others")
        s.tapId("btn_action")
        TestBackend.waitFor { s.api("GET", "/v1/get_obsessions")["obsessions"].asJsonArray[0].asJsonObject["obsession"].asString == "Fear of harming others" }
    }

    @Test
    fun triggerDetailListsItsExposuresAndItsWizardAddsOneAsACurrentExercise() {
        val s = openHierarchy()
        s.tap("Seeing a kitchen knife")
        assertEquals(R.id.triggerFragment, s.nav.currentDestination!!.id)
        s.waitText("Look at a knife for 5 minutes")
        s.tapId("btn_add")
        assertEquals(R.id.viewStubFragment, s.nav.currentDestination!!.id)
        s.pick("Cut vegetables with someone nearby")
        s.tapId("btn_next")
        slide(s, 4)
        s.tapId("btn_next")
        TestBackend.waitFor { s.nav.currentDestination!!.id == R.id.triggerFragment }
        val added = exposures(s).single { it["exposure"].asString == "Cut vegetables with someone nearby" }
        assertTrue(added["currentERP"].asBoolean)
    }

    @Test
    fun exposureIsAddedToAndRemovedFromExercises() {
        val s = openHierarchy()
        s.tap("Look at a knife for 5 minutes")
        assertEquals(R.id.exposureFragment, s.nav.currentDestination!!.id)
        fun current() = exposures(s)[0]["currentERP"].asBoolean
        s.tap("Add to ERP Exercises")
        TestBackend.waitFor { current() }
        s.tap("Remove from ERP Exercises")
        TestBackend.waitFor { !current() }
    }

    @Test
    fun addTriggersOffersTheObsessionsUnusedDefaults() {
        val s = openHierarchy()
        s.tap("Add trigger")
        assertEquals(R.id.hierarchyAddTriggerFragment, s.nav.currentDestination!!.id)
        s.waitText("News stories about violence")
        assertTrue(s.view("Seeing a kitchen knife") == null)
    }

    @Test
    fun addCompulsionsOffersTheObsessionsUnusedDefaults() {
        val s = openHierarchy()
        s.tap("Add compulsion")
        assertEquals(R.id.hierarchyAddCompulsionFragment, s.nav.currentDestination!!.id)
        s.waitText("Avoiding being alone with others")
    }

    /** Rates every distress slider on screen, as letting go of its thumb does, once its rows are in. */
    private fun slide(s: SignedIn, value: Int) {
        fun bars(v: View): List<IndicatorSeekBar> = if (v is IndicatorSeekBar) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { bars(v.getChildAt(it)) } else listOf()
        TestBackend.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); bars(s.root()).isNotEmpty() }
        bars(s.root()).forEach { it.setProgress(value); it.onSeekChangeListener.onStopTrackingTouch(it) }
    }

    @Test
    fun addHierarchyWizardSuggestsExposuresForTheFocusTriggerTappedByItsRowAndRefusesAnEmptyOwnExposure() {
        val s = SignedIn()
        s.go(R.id.action_global_hierarchyListFragment, dest = R.id.hierarchyListFragment)
        s.tapId("btn_add")
        assertEquals(R.id.viewStubFragment, s.nav.currentDestination!!.id)
        s.pick("Harm")
        s.pick(obsession)
        s.tapId("btn_next")
        s.pick("Hiding knives and sharp objects")
        s.tapId("btn_next")
        s.tapId("btn_next_end")
        s.tap("Seeing a kitchen knife")
        s.tap("News stories about violence")
        s.tapId("btn_next")
        s.waitText("How distressed do these triggers make you?")
        assertFalse(s.byId("btn_next")!!.isEnabled)
        slide(s, 6)
        assertTrue(s.byId("btn_next")!!.isEnabled)
        s.tapId("btn_next")
        s.tap("Seeing a kitchen knife")
        s.tapId("btn_next")
        s.tapId("btn_next_end")
        s.waitText("Cut vegetables with someone nearby")
        s.tapId("btn_add")
        assertFalse(s.byId("btn_add_new")!!.isEnabled)
    }
}
