package com.belvonix.nocd.erp

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseMessageEditFragment
import com.belvonix.nocd.ExerciseMessageFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.ExerciseMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseMessagesTest {
    private fun messages(plan: ErpUser.Plan) = ErpUser.call<ExerciseMessages> {
        ErpUser.hierarchy().getExerciseMessages(App.mInstance.accessToken, plan.exposureID, it)
    }.exerciseMessages

    /** The list row that shows this text, scrolled into view. */
    private fun row(list: RecyclerView, text: String): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            ErpUser.waitLaidOut { true }
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { text in it.allText() }?.let { return it }
        }
        return null
    }

    @Test
    fun messagesCanBeHiddenAddedEditedAndDeleted() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val activity = ErpUser.launch()
        ErpUser.openExercise(activity, "Touch a door handle").requireView().findViewById<View>(R.id.btn_message).performClick()
        var list = ErpUser.shown(activity, ExerciseMessageFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        ErpUser.waitLaidOut { row(list, "Breathe") != null }
        row(list, "Breathe")!!.findViewById<View>(R.id.btn_action).performClick()
        TestBackend.waitFor { messages(plan).first { it.title == "Breathe" }.hidden && row(list, "Breathe")?.allText()?.contains("Show") == true }

        ErpUser.shown(activity).requireView().own(R.id.btn_action)!!.performClick()
        var edit = ErpUser.shown(activity, ExerciseMessageEditFragment::class.java).requireView()
        edit.findViewById<EditText>(R.id.edit_text).setText("   ")
        assertFalse(edit.findViewById<View>(R.id.btn_action).isEnabled)
        edit.findViewById<EditText>(R.id.edit_text).setText("I can sit with this")
        edit.findViewById<View>(R.id.btn_action).performClick()
        list = ErpUser.shown(activity, ExerciseMessageFragment::class.java).requireView().findViewById(R.id.recyclerView)
        ErpUser.waitLaidOut { row(list, "I can sit with this") != null }

        row(list, "I can sit with this")!!.findViewById<View>(R.id.layout_message).performClick()
        edit = ErpUser.shown(activity, ExerciseMessageEditFragment::class.java).requireView()
        assertEquals("I can sit with this", edit.findViewById<TextView>(R.id.edit_text).text.toString())
        edit.findViewById<EditText>(R.id.edit_text).setText("The feeling will pass")
        edit.findViewById<View>(R.id.btn_action).performClick()
        list = ErpUser.shown(activity, ExerciseMessageFragment::class.java).requireView().findViewById(R.id.recyclerView)
        ErpUser.waitLaidOut { row(list, "The feeling will pass") != null }
        assertEquals(listOf("The feeling will pass"), messages(plan).filter { !it.isSystemMessage }.map { it.message })

        row(list, "The feeling will pass")!!.findViewById<View>(R.id.layout_message).performClick()
        ErpUser.shown(activity, ExerciseMessageEditFragment::class.java).requireView().findViewById<View>(R.id.btn_delete).performClick()
        ErpUser.confirm()
        TestBackend.waitFor { messages(plan).none { !it.isSystemMessage } }
        ErpUser.shown(activity, ExerciseMessageFragment::class.java)
    }
}
