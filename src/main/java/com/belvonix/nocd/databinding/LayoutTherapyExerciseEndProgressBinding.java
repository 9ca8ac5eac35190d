/*
 * Holds typed references into layout_therapy_exercise_end_progress: one button, a LineChart from
 * the charting library and three text views. Both inflate overloads inflate the layout and defer
 * to bind. bind finds the five children in a fixed order and constructs the holder only when all
 * are present; otherwise it throws a NullPointerException that names the first absent ID. Every
 * field is final and set once in the constructor, so a holder stays tied to the tree it was bound
 * from.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.belvonix.nocd.R;

public final class LayoutTherapyExerciseEndProgressBinding implements ViewBinding {
  /**
   * getRoot returns this same FrameLayout. Because bind casts the root, a root that is not a
   * FrameLayout fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNextEndProgress;

  /**
   * If the view with ID progress_graph is not a LineChart, the assignment in bind throws
   * ClassCastException instead of producing the missing-view message.
   */
  @NonNull
  public final LineChart progressGraph;

  @NonNull
  public final AppCompatTextView textAnxietyBegin;

  @NonNull
  public final AppCompatTextView textAnxietyEnd;

  @NonNull
  public final AppCompatTextView textTime;

  private LayoutTherapyExerciseEndProgressBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNextEndProgress, @NonNull LineChart progressGraph,
      @NonNull AppCompatTextView textAnxietyBegin, @NonNull AppCompatTextView textAnxietyEnd,
      @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.btnNextEndProgress = btnNextEndProgress;
    this.progressGraph = progressGraph;
    this.textAnxietyBegin = textAnxietyBegin;
    this.textAnxietyEnd = textAnxietyEnd;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseEndProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseEndProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params for that parent without
    // adding the view. If attachToParent is true and parent is null, the addView call below
    // throws.
    View root = inflater.inflate(R.layout.layout_therapy_exercise_end_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseEndProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run in field order: button, graph, begin text, end text, time text. If
    // text_anxiety_end is missing, the first three succeed, the break leaves id equal to
    // R.id.text_anxiety_end, and text_time is never searched.
    missingId: {
      id = R.id.btn_next_end_progress;
      AppCompatButton btnNextEndProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEndProgress == null) {
        break missingId;
      }

      id = R.id.progress_graph;
      LineChart progressGraph = ViewBindings.findChildViewById(rootView, id);
      if (progressGraph == null) {
        break missingId;
      }

      id = R.id.text_anxiety_begin;
      AppCompatTextView textAnxietyBegin = ViewBindings.findChildViewById(rootView, id);
      if (textAnxietyBegin == null) {
        break missingId;
      }

      id = R.id.text_anxiety_end;
      AppCompatTextView textAnxietyEnd = ViewBindings.findChildViewById(rootView, id);
      if (textAnxietyEnd == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new LayoutTherapyExerciseEndProgressBinding((FrameLayout) rootView,
          btnNextEndProgress, progressGraph, textAnxietyBegin, textAnxietyEnd, textTime);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message shows a
    // readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
