package com.belvonix.nocd.therapy

import android.view.ViewGroup
import android.view.View
import androidx.core.os.bundleOf
import org.robolectric.shadows.ShadowDialog
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OnboardingRoutesTest {
    @Test
    fun route1SavesMotivationsExperienceImpactAndPlan() {
        val s = SignedIn()
        s.go(R.id.action_global_therapyFragment, dest = R.id.therapyFragment)
        s.tap("What is OCD?")
        s.waitText("Feel calmer day to day")
        assertFalse(s.byId("btn_next_1")!!.isEnabled)
        s.pick("Feel calmer day to day")
        s.tapId("btn_next_1")
        s.pick("Some")
        s.tapId("btn_next")
        s.pick("A lot")
        s.tapId("btn_next")
        TestBackend.waitFor { (s.byId("item_picker") as? ViewGroup)?.childCount ?: 0 > 0 }
        s.tapId("btn_next")
        val m = s.api("GET", "/v1/motivations")["motivations"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("m-2"), m.filter { it["motivationEnabled"].asBoolean }.map { it["motivationID"].asString })
        val exp = s.api("GET", "/v1/therapy/experience_with_ocd_therapy")["experiences"].asJsonArray.map { it.asJsonObject }
        assertEquals("Some", exp.single { it["selected"].asBoolean }["title"].asString)
        val lv = s.api("GET", "/v1/therapy/ocd_is_affecting_me")["levels"].asJsonArray.map { it.asJsonObject }
        assertEquals("A lot", lv.single { it["selected"].asBoolean }["title"].asString)
        TestBackend.waitFor { s.api("GET", "/v1/screen_launch/therapy")["beginYourJourney"].asJsonObject["completed"].asBoolean }
    }

    @Test
    fun route2QuizNeedsTheRightAnswersAndCompletesBasics() {
        val s = SignedIn()
        s.go(R.id.action_global_therapyFragment, dest = R.id.therapyFragment)
        s.go(R.id.action_therapyFragment_to_viewStubFragment, bundleOf("id" to "ROUTE_THERAPY_2"), R.id.viewStubFragment)
        s.tapId("layout_frame")
        val answers = listOf(R.string.therapy_2_2_4, R.string.therapy_2_3_2, R.string.therapy_2_4_2, R.string.therapy_2_5_3, R.string.therapy_2_6_3)
        s.tap(s.activity.getString(R.string.therapy_2_2_1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_continue).performClick()
        s.waitText("1/5")
        answers.forEach {
            s.tap(s.activity.getString(it))
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_continue).performClick()
            TestBackend.waitFor { true }
        }
        TestBackend.waitFor { s.api("GET", "/v1/screen_launch/therapy")["learnTherapyBasics"].asJsonObject["completed"].asBoolean }
    }
}
