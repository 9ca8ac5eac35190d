/*
 * Works through the message list of one exposure: hiding a built-in message, then adding, editing
 * and deleting a user message. Each change is checked both in the list rows and in the messages
 * read back from the backend. The row helper scrolls the RecyclerView item by item, because rows
 * off screen have no view holder to search.
 */
package com.belvonix.nocd.erp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseMessageEditFragment
import com.belvonix.nocd.ExerciseMessageFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.repository.ExerciseMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseMessagesTest {
    /**
     * Reads every message of the plan's exposure, both system messages and the user's own.
     */
    private fun messages(plan: Plan) = SignedIn.value<ExerciseMessages> {
        Plan.hierarchy().getExerciseMessages(App.mInstance.accessToken, plan.exposureID, it)
    }.exerciseMessages

    /** The message list's row that shows this text, scrolled into view. */
    private fun row(text: String): View? {
        val list = SignedIn.fragment(ExerciseMessageFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each position is scrolled to and laid out before its holder is read. The first row
        // holding the text is returned, or null after the last item, which is what the waits poll.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            SignedIn.waitLaidOut { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.takeIf { text in SignedIn.texts(it) }?.let { return it }
        }
        return null
    }

    @Test
    fun messagesCanBeHiddenAddedEditedAndDeleted() {
        SignedIn.start()
        val plan = Plan.add()
        Plan.openExercise("Touch a door handle")
        SignedIn.tap(R.id.btn_message)
        SignedIn.waitLaidOut { row("Breathe") != null }
        // Breathe is present before any message is added; its action button hides it.
        row("Breathe")!!.findViewById<View>(R.id.btn_action).performClick()
        // Hiding is confirmed twice: by the hidden flag on the backend and by the row's button now
        // reading Show.
        SignedIn.waitFor { messages(plan).first { it.title == "Breathe" }.hidden && row("Breathe")?.let { "Show" in SignedIn.texts(it) } == true }

        SignedIn.tap("Add message")
        SignedIn.fragment(ExerciseMessageEditFragment::class.java)
        // Text that is only spaces keeps save disabled.
        SignedIn.type(R.id.edit_text, "   ")
        assertFalse(SignedIn.view<View>(R.id.btn_action)!!.isEnabled)
        SignedIn.type(R.id.edit_text, "I can sit with this")
        SignedIn.tap(R.id.btn_action)
        SignedIn.waitLaidOut { row("I can sit with this") != null }

        // Tapping a message body opens the same editor, prefilled with its text.
        row("I can sit with this")!!.findViewById<View>(R.id.layout_message).performClick()
        SignedIn.fragment(ExerciseMessageEditFragment::class.java)
        assertEquals("I can sit with this", SignedIn.view<TextView>(R.id.edit_text)!!.text.toString())
        SignedIn.type(R.id.edit_text, "The feeling will pass")
        SignedIn.tap(R.id.btn_action)
        SignedIn.waitLaidOut { row("The feeling will pass") != null }
        // Editing replaces rather than adds: exactly one non-system message remains, holding the
        // new text.
        assertEquals(listOf("The feeling will pass"), messages(plan).filter { !it.isSystemMessage }.map { it.message })

        row("The feeling will pass")!!.findViewById<View>(R.id.layout_message).performClick()
        SignedIn.fragment(ExerciseMessageEditFragment::class.java)
        SignedIn.tap(R.id.btn_delete)
        // button1 is the positive button of the delete confirmation dialog.
        SignedIn.tap(android.R.id.button1)
        SignedIn.waitFor { messages(plan).none { !it.isSystemMessage } }
        // After the delete, the editor closes back to the message list.
        SignedIn.fragment(ExerciseMessageFragment::class.java)
    }
}
