/*
 * Builds the panels shown when an exercise's anxiety level starts too high or when an exercise
 * ends, and adds each one to a container the caller passes in. Each function inflates its binding
 * using the passed view as the layout parent without attaching it, wires the buttons, then appends
 * the root to the container. The start-high panel records analytics for the screen and can also
 * pop the navigation back stack. The end-continue panel hides itself and reports onSuccess or
 * onFailure, while the three end panels that take a LinearLayout only forward the continue tap to
 * onSuccess and do not hide themselves here.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.navigation.Navigation

import com.belvonix.nocd.App
import com.belvonix.nocd.databinding.LayoutDialogExerciseAnxietyEndContinueBinding
import com.belvonix.nocd.databinding.LayoutDialogExerciseAnxietyEndHighBinding
import com.belvonix.nocd.databinding.LayoutDialogExerciseAnxietyEndLowBinding
import com.belvonix.nocd.databinding.LayoutDialogExerciseAnxietyEndLowFirstBinding
import com.belvonix.nocd.databinding.LayoutDialogExerciseAnxietyStartHighBinding
import com.belvonix.nocd.interfaces.SuccessInterface

import timber.log.Timber

fun AnxietyStartHighUI(context: Context, viewStubLayout: FrameLayout, view: View) {
    App.mInstance.sendScreenStart("therapy_exercise_might_be_too_hard")
    // The cast throws ClassCastException if view is not a ViewGroup. The view serves only as the
    // parent for layout params, because attachToRoot is false.
    val binding = LayoutDialogExerciseAnxietyStartHighBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    binding.btnAction.setOnClickListener {
        // Both buttons send the matching screen-end event before hiding, so each start event sent
        // above gets one end event, whichever button is tapped.
        App.mInstance.sendScreenEnd("therapy_exercise_might_be_too_hard")
        ExerciseUI().hideLayout(context, viewStubLayout)
        try {
            // findNavController throws IllegalArgumentException when the view has no
            // NavController. The exception is logged, and the panel stays hidden without
            // navigating.
            Navigation.findNavController(view).popBackStack()
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }
    binding.btnContinue.setOnClickListener {
        App.mInstance.sendScreenEnd("therapy_exercise_might_be_too_hard")
        ExerciseUI().hideLayout(context, viewStubLayout)
    }

    viewStubLayout.addView(binding.root)
}

fun AnxietyEndContinueUI(context: Context, viewStubLayout: FrameLayout, view: View, callback: SuccessInterface) {
    val binding = LayoutDialogExerciseAnxietyEndContinueBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    binding.btnAction.setOnClickListener {
        // The panel is hidden before the callback runs, so the callback sees the container without
        // it. btnAction reports success and btnContinue reports failure.
        ExerciseUI().hideLayout(context, viewStubLayout)
        callback.onSuccess()
    }
    binding.btnContinue.setOnClickListener {
        ExerciseUI().hideLayout(context, viewStubLayout)
        callback.onFailure()
    }
    viewStubLayout.addView(binding.root)
}

fun AnxietyEndLowUI(context: Context, viewStubLayout: LinearLayout, view: View, callback: SuccessInterface) {
    val binding = LayoutDialogExerciseAnxietyEndLowBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    // Each tap calls onSuccess, because the button is never disabled here.
    binding.btnContinue.setOnClickListener { callback.onSuccess() }
    viewStubLayout.addView(binding.root)
}

fun AnxietyEndLowFirstUI(context: Context, viewStubLayout: LinearLayout, view: View, callback: SuccessInterface) {
    val binding = LayoutDialogExerciseAnxietyEndLowFirstBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    binding.btnContinue.setOnClickListener { callback.onSuccess() }
    viewStubLayout.addView(binding.root)
}

fun AnxietyEndHighUI(context: Context, viewStubLayout: LinearLayout, view: View, callback: SuccessInterface) {
    val binding = LayoutDialogExerciseAnxietyEndHighBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    binding.btnContinue.setOnClickListener { callback.onSuccess() }
    viewStubLayout.addView(binding.root)
}
