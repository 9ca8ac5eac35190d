/*
 * Gives typed access to the seven views of a dialog layout: two buttons, an image, a background
 * frame, a help card and a title and subtitle. inflate builds the view tree detached, adds it to a
 * parent only on request, then hands it to bind. bind resolves each child by id and builds the
 * holder only when all seven are found; otherwise it throws, naming the first id it could not
 * find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogExerciseAnxietyStartHighBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView imageView;

  /**
   * A FrameLayout found under the root by its own id, so it is a different object from rootView
   * even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final CardView layoutCardHelp;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutDialogExerciseAnxietyStartHighBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnContinue,
      @NonNull ImageView imageView, @NonNull FrameLayout layoutBackground,
      @NonNull CardView layoutCardHelp, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnContinue = btnContinue;
    this.imageView = imageView;
    this.layoutBackground = layoutBackground;
    this.layoutCardHelp = layoutCardHelp;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyStartHighBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyStartHighBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose; attaching happens only in the next step, so the view is never
    // added twice.
    View root = inflater.inflate(R.layout.layout_dialog_exercise_anxiety_start_high, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyStartHighBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before every lookup. For example, if btn_action and btn_continue are found
    // but imageView is absent, id holds R.id.imageView at the break and the error names that
    // resource.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_card_help;
      CardView layoutCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardHelp == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root has another type fails here with a
      // ClassCastException.
      return new LayoutDialogExerciseAnxietyStartHighBinding((FrameLayout) rootView, btnAction,
          btnContinue, imageView, layoutBackground, layoutCardHelp, textSubtitle, textTitle);
    }
    // getResourceName turns the int id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
