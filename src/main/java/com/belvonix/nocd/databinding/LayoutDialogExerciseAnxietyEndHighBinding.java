/*
 * Binds the anxiety-end high dialog layout, a LinearLayout root with a continue button, an image,
 * and title and subtitle text. Both inflate overloads finish in bind. bind checks btn_continue,
 * imageView, text_subtitle and text_title in that order and throws a NullPointerException naming
 * the first that is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogExerciseAnxietyEndHighBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutDialogExerciseAnxietyEndHighBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView imageView,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageView = imageView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyEndHighBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyEndHighBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches; attachment happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_exercise_anxiety_end_high, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogExerciseAnxietyEndHighBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block with id set to that view; a missing
    // text_subtitle, for example, yields a message ending in id/text_subtitle.
    missingId: {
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

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new LayoutDialogExerciseAnxietyEndHighBinding((LinearLayout) rootView, btnContinue,
          imageView, textSubtitle, textTitle);
    }
    // Runs only after a break; a successful walk returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
