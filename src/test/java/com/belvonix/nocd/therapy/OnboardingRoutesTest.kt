package com.belvonix.nocd.therapy

import android.view.ViewGroup
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.junit.Assert.assertEquals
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
}
