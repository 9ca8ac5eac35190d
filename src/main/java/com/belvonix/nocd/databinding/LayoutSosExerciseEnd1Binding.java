/*
 * Binds the first end-of-exercise layout, a FrameLayout, into one object with typed references to
 * fifteen views. Among them are two stats containers, two progress bars, two error texts and
 * several text fields. inflate loads R.layout.layout_sos_exercise_end_1 and passes the root to
 * bind. bind looks up every id in a fixed order and builds the instance only if all are present;
 * the first missing id produces a NullPointerException naming it. Because the paired views have
 * separate ids, each member of a pair is checked on its own, and both are required.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutSosExerciseEnd1Binding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so the layout root must be one; any other type
   * fails with a ClassCastException after the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNextEnd;

  /**
   * layout_stats and layout_stats_2 are separate ids, and bind requires both. A layout without the
   * second container fails at bind even if the first is present.
   */
  @NonNull
  public final LinearLayout layoutStats;

  @NonNull
  public final LinearLayout layoutStats2;

  /**
   * progress_loading and progress_loading_2 are looked up independently, so each bar is a distinct
   * view that the caller controls separately.
   */
  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressLoading2;

  @NonNull
  public final AppCompatTextView textDescription;

  /**
   * text_error and text_error_2 are two separate text views, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textError2;

  @NonNull
  public final AppCompatTextView textIntensityBeginning;

  @NonNull
  public final AppCompatTextView textIntensityEnd;

  @NonNull
  public final AppCompatTextView textObsession;

  @NonNull
  public final AppCompatTextView textTimeActual;

  @NonNull
  public final AppCompatTextView textTimeGoal;

  @NonNull
  public final AppCompatTextView textTrigger;

  @NonNull
  public final AppCompatTextView textType;

  /**
   * Private, so bind is the only caller. It assigns the fifteen references unchanged and relies on
   * bind to have rejected any null.
   */
  private LayoutSosExerciseEnd1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNextEnd, @NonNull LinearLayout layoutStats,
      @NonNull LinearLayout layoutStats2, @NonNull ProgressBar progressLoading,
      @NonNull ProgressBar progressLoading2, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textError, @NonNull AppCompatTextView textError2,
      @NonNull AppCompatTextView textIntensityBeginning,
      @NonNull AppCompatTextView textIntensityEnd, @NonNull AppCompatTextView textObsession,
      @NonNull AppCompatTextView textTimeActual, @NonNull AppCompatTextView textTimeGoal,
      @NonNull AppCompatTextView textTrigger, @NonNull AppCompatTextView textType) {
    this.rootView = rootView;
    this.btnNextEnd = btnNextEnd;
    this.layoutStats = layoutStats;
    this.layoutStats2 = layoutStats2;
    this.progressLoading = progressLoading;
    this.progressLoading2 = progressLoading2;
    this.textDescription = textDescription;
    this.textError = textError;
    this.textError2 = textError2;
    this.textIntensityBeginning = textIntensityBeginning;
    this.textIntensityEnd = textIntensityEnd;
    this.textObsession = textObsession;
    this.textTimeActual = textTimeActual;
    this.textTimeGoal = textTimeGoal;
    this.textTrigger = textTrigger;
    this.textType = textType;
  }

  /**
   * Returns the FrameLayout passed to bind, which is the view a caller places on screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither given container layout params nor attached. The
   * caller must add getRoot() itself.
   */
  @NonNull
  public static LayoutSosExerciseEnd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the returned view is the layout root that bind needs. When
   * attachToParent is true, the root is added to parent before bind runs, so it stays attached
   * even if bind throws.
   */
  @NonNull
  public static LayoutSosExerciseEnd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sos_exercise_end_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fifteen lookups run one after another. On success the constructor receives all of them; on the
   * first failure the method throws and creates nothing.
   */
  @NonNull
  public static LayoutSosExerciseEnd1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves the block with id still holding the id that was being searched. A full pass
    // returns inside the block and skips the error code.
    missingId: {
      // The order here decides which id is reported when more than one view is missing. For
      // example, with both text_trigger and text_type absent, only text_trigger appears in the
      // message.
      id = R.id.btn_next_end;
      AppCompatButton btnNextEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd == null) {
        break missingId;
      }

      id = R.id.layout_stats;
      LinearLayout layoutStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutStats == null) {
        break missingId;
      }

      // Field names drop the underscore before the digit, so layout_stats_2 maps to layoutStats2.
      // The same holds for progress_loading_2 and text_error_2.
      id = R.id.layout_stats_2;
      LinearLayout layoutStats2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStats2 == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progress_loading_2;
      ProgressBar progressLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading2 == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_error_2;
      AppCompatTextView textError2 = ViewBindings.findChildViewById(rootView, id);
      if (textError2 == null) {
        break missingId;
      }

      id = R.id.text_intensity_beginning;
      AppCompatTextView textIntensityBeginning = ViewBindings.findChildViewById(rootView, id);
      if (textIntensityBeginning == null) {
        break missingId;
      }

      id = R.id.text_intensity_end;
      AppCompatTextView textIntensityEnd = ViewBindings.findChildViewById(rootView, id);
      if (textIntensityEnd == null) {
        break missingId;
      }

      id = R.id.text_obsession;
      AppCompatTextView textObsession = ViewBindings.findChildViewById(rootView, id);
      if (textObsession == null) {
        break missingId;
      }

      id = R.id.text_time_actual;
      AppCompatTextView textTimeActual = ViewBindings.findChildViewById(rootView, id);
      if (textTimeActual == null) {
        break missingId;
      }

      id = R.id.text_time_goal;
      AppCompatTextView textTimeGoal = ViewBindings.findChildViewById(rootView, id);
      if (textTimeGoal == null) {
        break missingId;
      }

      id = R.id.text_trigger;
      AppCompatTextView textTrigger = ViewBindings.findChildViewById(rootView, id);
      if (textTrigger == null) {
        break missingId;
      }

      id = R.id.text_type;
      AppCompatTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded, so a wrong root type
      // shows up last.
      return new LayoutSosExerciseEnd1Binding((FrameLayout) rootView, btnNextEnd, layoutStats,
          layoutStats2, progressLoading, progressLoading2, textDescription, textError, textError2,
          textIntensityBeginning, textIntensityEnd, textObsession, textTimeActual, textTimeGoal,
          textTrigger, textType);
    }
    // The numeric id from the failed lookup is turned into its package:type/entry resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
