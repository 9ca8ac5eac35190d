/*
 * Binds the anxiety-end continue dialog layout: a FrameLayout root with two buttons, an image, a
 * background FrameLayout, a help CardView, and title and subtitle text. The one-argument inflate
 * delegates with no parent; the three-argument form inflates, optionally attaches, then calls
 * bind. bind resolves the seven child ids in declaration order. It either builds the binding or
 * throws a NullPointerException naming the first id not found.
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

public final class LayoutDialogExerciseAnxietyEndContinueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Named after the imageView id exactly as the layout spells it, the same id the high and low
   * variants look up.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * A child FrameLayout distinct from the root; getRoot returns the root, not this view.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final CardView layoutCardHelp;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutDialogExerciseAnxietyEndContinueBinding(@NonNull FrameLayout rootView,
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
  public static LayoutDialogExerciseAnxietyEndContinueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyEndContinueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here; with true the inflater would attach the view and return the parent
    // instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_dialog_exercise_anxiety_end_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyEndContinueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup because the throw below reads this variable; moving a
      // lookup without updating id would report the wrong view.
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

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here even
      // after all children were found.
      return new LayoutDialogExerciseAnxietyEndContinueBinding((FrameLayout) rootView, btnAction,
          btnContinue, imageView, layoutBackground, layoutCardHelp, textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
