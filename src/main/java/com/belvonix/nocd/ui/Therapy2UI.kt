/*
 * Builds an intro screen, five multiple-choice question screens and an end screen inside a
 * LinearLayout supplied by the caller. Each Inflate function inflates its layout, wires its
 * controls and appends the result to viewStubLayout; nothing here removes earlier children, so
 * clearing the container is up to the caller. Question screens set the toolbar progress, shuffle
 * their choices and pass each one to InflateCardChoice, which opens a feedback bottom sheet on
 * tap. Navigation leaves this code only as ActionEvent posts on the default EventBus: the screen's
 * route string after a correct answer is confirmed, THERAPY_2_1 from the intro, or "TOOLBAR_CLOSE"
 * from the end screen.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemTherapyCardChoiceBinding
import com.belvonix.nocd.databinding.LayoutDialogTherapyBinding
import com.belvonix.nocd.databinding.LayoutTherapy21Binding
import com.belvonix.nocd.databinding.LayoutTherapy22Binding
import com.belvonix.nocd.databinding.LayoutTherapy23Binding
import com.belvonix.nocd.databinding.LayoutTherapy24Binding
import com.belvonix.nocd.databinding.LayoutTherapy2EndBinding
import com.belvonix.nocd.databinding.LayoutViewstubBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.model.TherapyChoice
import com.belvonix.nocd.model.TherapyChoices
import com.belvonix.nocd.routes.Therapy2RouteManager
import java.util.Collections
import org.greenrobot.eventbus.EventBus

/**
 * Intro screen, which advances by posting THERAPY_2_1 either when its frame is tapped or 3000 ms
 * after inflation. The delayed post runs whether or not the frame was tapped, so a subscriber can
 * receive the event from both sources.
 */
fun Inflate2_1(activity: Activity, viewStubLayout: LinearLayout, view: View) {
    // Passing the parent with attachToRoot false gives the root layout params from that ViewGroup
    // without adding it there. view must be a ViewGroup, or the cast throws ClassCastException;
    // the same holds in every function below.
    val binding: LayoutTherapy21Binding = LayoutTherapy21Binding.inflate(
        LayoutInflater.from(activity.applicationContext),
        view as ViewGroup,
        false
    )

    binding.layoutFrame.setOnClickListener {
        EventBus.getDefault().post(
            ActionEvent(
                Therapy2RouteManager().THERAPY_2_1
            )
        )
    }

    // Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
    // normally the main thread. The posted runnable is never removed, even if the screen is
    // replaced before the 3 s pass.
    Handler().postDelayed({
        EventBus.getDefault().post(
            ActionEvent(
                Therapy2RouteManager().THERAPY_2_1
            )
        )
    }, 3000)

    viewStubLayout.addView(
        binding.root,
    )
}

/**
 * First question: progress 20f with counter "1/5", and four choices of which only the fourth is
 * marked correct before shuffling.
 */
fun Inflate2_2(activity: Activity, viewStubLayout: LinearLayout, view: View) {
    val ctx: Context = activity.applicationContext
    val binding: LayoutTherapy22Binding = LayoutTherapy22Binding.inflate(
        LayoutInflater.from(ctx),
        view as ViewGroup,
        false
    )

    // bind wraps viewStubLayout itself, so vBinding.root is that same LinearLayout, and
    // InflateCardChoice appends each card to it.
    val vBinding: LayoutViewstubBinding = LayoutViewstubBinding.bind(viewStubLayout)

    // Progress is 20 per step out of five, so step n gets n × 20, for example "3/5" gets 60f and
    // "5/5" fills the bar at 100f.
    setToolbarProgress(
        binding.toolbarTherapy.progressBar,
        binding.toolbarTherapy.textCounter,
        20f,
        "1/5"
    )
    setToolbar(
        binding.toolbarTherapy.btnBack,
        binding.toolbarTherapy.btnClose
    )

    //Add choices
    val choices: TherapyChoices = TherapyChoices(arrayListOf())
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_2_1),
            false,
            ctx.getString(R.string.therapy_2_2_1_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_2_2),
            false,
            ctx.getString(R.string.therapy_2_2_2_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_2_3),
            false,
            ctx.getString(R.string.therapy_2_2_3_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_2_4),
            true,
            ctx.getString(R.string.therapy_2_2_4_message)
        )
    )

    // Shuffling gives a new order on every inflation, so the correct card's position varies.
    // isCorrect travels with each item, so the dialog outcome does not depend on position.
    Collections.shuffle(choices.items)

    // Cards are appended to viewStubLayout here, before binding.root is added below, so in that
    // LinearLayout they come ahead of the screen's own layout. Swapping these steps changes where
    // the cards appear.
    for (r in choices.items) {
        InflateCardChoice(activity, binding.root, r, Therapy2RouteManager().THERAPY_2_2, vBinding)
    }

    viewStubLayout.addView(
        binding.root,
    )
}

/**
 * Second question: 40f with "2/5", and four choices, the second of them correct; otherwise the
 * flow is the same as Inflate2_2.
 */
fun Inflate2_3(activity: Activity, viewStubLayout: LinearLayout, view: View) {
    val ctx: Context = activity.applicationContext
    val binding: LayoutTherapy23Binding = LayoutTherapy23Binding.inflate(
        LayoutInflater.from(ctx),
        view as ViewGroup,
        false
    )

    val vBinding: LayoutViewstubBinding = LayoutViewstubBinding.bind(viewStubLayout)

    setToolbarProgress(
        binding.toolbarTherapy.progressBar,
        binding.toolbarTherapy.textCounter,
        40f,
        "2/5"
    )
    setToolbar(
        binding.toolbarTherapy.btnBack,
        binding.toolbarTherapy.btnClose
    )

    //Add choices
    val choices: TherapyChoices = TherapyChoices(arrayListOf())
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_3_1),
            false,
            ctx.getString(R.string.therapy_2_3_1_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_3_2),
            true,
            ctx.getString(R.string.therapy_2_3_2_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_3_3),
            false,
            ctx.getString(R.string.therapy_2_3_3_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_3_4),
            false,
            ctx.getString(R.string.therapy_2_3_4_message)
        )
    )

    Collections.shuffle(choices.items)

    for (r in choices.items) {
        InflateCardChoice(activity, binding.root, r, Therapy2RouteManager().THERAPY_2_3, vBinding)
    }

    viewStubLayout.addView(
        binding.root,
    )
}

/**
 * Third question: 60f with "3/5", and four choices, the second of them correct.
 */
fun Inflate2_4(activity: Activity, viewStubLayout: LinearLayout, view: View) {
    val ctx: Context = activity.applicationContext
    val binding: LayoutTherapy24Binding = LayoutTherapy24Binding.inflate(
        LayoutInflater.from(ctx),
        view as ViewGroup,
        false
    )

    val vBinding: LayoutViewstubBinding = LayoutViewstubBinding.bind(viewStubLayout)

    setToolbarProgress(
        binding.toolbarTherapy.progressBar,
        binding.toolbarTherapy.textCounter,
        60f,
        "3/5"
    )
    setToolbar(
        binding.toolbarTherapy.btnBack,
        binding.toolbarTherapy.btnClose
    )

    //Add choices
    val choices: TherapyChoices = TherapyChoices(arrayListOf())
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_4_1),
            false,
            ctx.getString(R.string.therapy_2_4_1_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_4_2),
            true,
            ctx.getString(R.string.therapy_2_4_2_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_4_3),
            false,
            ctx.getString(R.string.therapy_2_4_3_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_4_4),
            false,
            ctx.getString(R.string.therapy_2_4_4_message)
        )
    )

    Collections.shuffle(choices.items)

    for (r in choices.items) {
        InflateCardChoice(activity, binding.root, r, Therapy2RouteManager().THERAPY_2_4, vBinding)
    }

    viewStubLayout.addView(
        binding.root,
    )
}

/**
 * Fourth question, reusing the LayoutTherapy24Binding layout: 80f with "4/5", and only three
 * choices, the third of them correct.
 */
fun Inflate2_5(activity: Activity, viewStubLayout: LinearLayout, view: View) {
    val ctx: Context = activity.applicationContext
    val binding: LayoutTherapy24Binding = LayoutTherapy24Binding.inflate(
        LayoutInflater.from(ctx),
        view as ViewGroup,
        false
    )

    val vBinding: LayoutViewstubBinding = LayoutViewstubBinding.bind(viewStubLayout)

    setToolbarProgress(
        binding.toolbarTherapy.progressBar,
        binding.toolbarTherapy.textCounter,
        80f,
        "4/5"
    )
    setToolbar(
        binding.toolbarTherapy.btnBack,
        binding.toolbarTherapy.btnClose
    )

    //Add choices
    val choices: TherapyChoices = TherapyChoices(arrayListOf())
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_5_1),
            false,
            ctx.getString(R.string.therapy_2_5_1_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_5_2),
            false,
            ctx.getString(R.string.therapy_2_5_2_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_5_3),
            true,
            ctx.getString(R.string.therapy_2_5_3_message)
        )
    )

    Collections.shuffle(choices.items)

    for (r in choices.items) {
        InflateCardChoice(activity, binding.root, r, Therapy2RouteManager().THERAPY_2_5, vBinding)
    }

    viewStubLayout.addView(
        binding.root,
    )
}

/**
 * Last question, also on LayoutTherapy24Binding: 100f with "5/5", and four choices, the third of
 * them correct.
 */
fun Inflate2_6(activity: Activity, viewStubLayout: LinearLayout, view: View) {
    val ctx: Context = activity.applicationContext
    val binding: LayoutTherapy24Binding = LayoutTherapy24Binding.inflate(
        LayoutInflater.from(ctx),
        view as ViewGroup,
        false
    )

    val vBinding: LayoutViewstubBinding = LayoutViewstubBinding.bind(viewStubLayout)

    setToolbarProgress(
        binding.toolbarTherapy.progressBar,
        binding.toolbarTherapy.textCounter,
        100f,
        "5/5"
    )
    setToolbar(
        binding.toolbarTherapy.btnBack,
        binding.toolbarTherapy.btnClose
    )

    //Add choices
    val choices = TherapyChoices(arrayListOf())
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_6_1),
            false,
            ctx.getString(R.string.therapy_2_6_1_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_6_2),
            false,
            ctx.getString(R.string.therapy_2_6_2_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_6_3),
            true,
            ctx.getString(R.string.therapy_2_6_3_message)
        )
    )
    choices.items.add(
        TherapyChoice(
            ctx.getString(R.string.therapy_2_6_4),
            false,
            ctx.getString(R.string.therapy_2_6_4_message)
        )
    )

    Collections.shuffle(choices.items)

    for (r in choices.items) {
        InflateCardChoice(activity, binding.root, r, Therapy2RouteManager().THERAPY_2_6, vBinding)
    }

    viewStubLayout.addView(
        binding.root,
    )
}

/**
 * End screen, whose only action is a button that posts "TOOLBAR_CLOSE".
 */
fun Inflate2_End(activity: Activity, viewStubLayout: LinearLayout, view: View) {
    val binding: LayoutTherapy2EndBinding = LayoutTherapy2EndBinding.inflate(
        LayoutInflater.from(activity.applicationContext),
        view as ViewGroup, false
    )

    binding.btnNext.setOnClickListener {
        // Disabling the button before posting means repeated taps on this view post the event only
        // once.
        binding.btnNext.isEnabled = false
        EventBus.getDefault().post(
            ActionEvent(
                "TOOLBAR_CLOSE"
            )
        )
    }

    viewStubLayout.addView(
        binding.root,
    )
}

/**
 * Builds one answer card and appends it to binding.root; viewStubLayout only provides the layout
 * params for inflation. Tapping the card opens a bottom sheet with feedback, and screen is the
 * route string posted when Continue is pressed on a correct card.
 */
fun InflateCardChoice(
    activity: Activity,
    viewStubLayout: View,
    item: TherapyChoice,
    screen: String,
    binding: LayoutViewstubBinding,
) {
    val ctx: Context = activity.applicationContext
    val cardBinding: ItemTherapyCardChoiceBinding = ItemTherapyCardChoiceBinding.inflate(
        LayoutInflater.from(ctx),
        viewStubLayout as ViewGroup,
        false
    )

    cardBinding.textCardDescription.text = item.text

    cardBinding.layoutCard.setOnClickListener {

        // A new dialog is built on every tap. It takes the Activity rather than ctx because a
        // dialog window needs an activity's window token.
        val dialog = BottomSheetDialog(activity)
        val bindingDialog: LayoutDialogTherapyBinding = LayoutDialogTherapyBinding.inflate(
            LayoutInflater.from(ctx)
        )
        dialog.setContentView(bindingDialog.root)
        // Dismissing with back or an outside tap closes the sheet without posting anything, so
        // even a correct choice advances only through Continue.
        dialog.setCancelable(true)

        // Contents are filled in after show(). The views update in place, so the open sheet still
        // ends up showing the final image and text.
        dialog.show()

        if (item.isCorrect) {
            // Correct branch: the button keeps its layout text, and Continue dismisses the sheet
            // before posting screen to move the flow on.
            bindingDialog.imageBottom.setImageDrawable(ctx.getDrawable(R.drawable.image_thumbs_up))
            bindingDialog.textBottomTitle.text = ctx.getString(R.string.correct)
            bindingDialog.btnContinue.setOnClickListener {
                dialog.dismiss()
                EventBus.getDefault().post(ActionEvent(screen))
            }
        } else {
            // Wrong branch: the button is relabelled to try again and only dismisses, leaving the
            // shuffled cards in place for another pick.
            bindingDialog.imageBottom.setImageDrawable(ctx.getDrawable(R.drawable.image_presentation))
            bindingDialog.textBottomTitle.text = ctx.getString(R.string.learning_opportunity)
            bindingDialog.btnContinue.text = ctx.getString(R.string.btn_try_again)
            bindingDialog.btnContinue.setOnClickListener {
                dialog.dismiss()
            }
        }

        // The item's explanation is shown in both branches, so every choice carries its own
        // message.
        bindingDialog.textBottomDescription.text = item.message

    }

    // Cards are appended in the order the caller loops, which is the shuffled order of the
    // choices.
    binding.root.addView(
        cardBinding.root,
    )
}
