package com.belvonix.nocd.erp

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseManagementFragment
import com.belvonix.nocd.ExerciseSelectObsessionListFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseChoiceTest {
    @Test
    fun flutterAddExercisePicksAnObsessionAndMarksTheChosenExposuresCurrent() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val activity = ErpUser.launch()
        val engine = FlutterEngineCache.getInstance().get("nocd_flutter_engine")!!
        engine.dartExecutor.invokeFromDart("CHANNEL_METHOD_EVENTS", "CHANNEL_METHOD_EVENTS",
            """{"event":"EVENT_OPEN_NATIVE","type":"ADD_EXERCISE"}""", null)
        val pick = ErpUser.shown(activity, ExerciseSelectObsessionListFragment::class.java)
        assertEquals(ExerciseSelectObsessionListFragment::class.java, pick.javaClass)
        val obsessions = pick.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.waitFor { obsessions.adapter!!.itemCount == 1 && obsessions.findViewHolderForAdapterPosition(0) != null }
        obsessions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val manage = ErpUser.shown(activity, ExerciseManagementFragment::class.java)
        assertEquals(ExerciseManagementFragment::class.java, manage.javaClass)
        val view = manage.requireView()
        val exposures = view.findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.waitFor { exposures.adapter!!.itemCount > 0 && (view.own(R.id.text_caption) as TextView).text.contains("1") }
        assertEquals("Germs on my hands", (view.own(R.id.text_title) as TextView).text.toString())
        val rows = (0 until exposures.adapter!!.itemCount).mapNotNull { exposures.findViewHolderForAdapterPosition(it)?.itemView }
        val eat = rows.first { row -> row.allText().any { it == "Eat without washing" } }
        eat.findViewById<android.view.View>(R.id.layout_item).performClick()
        assertEquals(true, (view.own(R.id.text_caption) as TextView).text.contains("2"))
        view.own(R.id.btn_action)!!.performClick()
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.groupFragment }

        val hier = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        val all = ErpUser.call<ObsessionHierarchy> { hier.getObsessionMainScreen(App.mInstance.accessToken, plan.obsessionID, it) }.triggers.flatMap { it.exposures }
        assertEquals(listOf(true, true), all.map { it.currentERP })
    }
}
