/*
 * Gives typed access to the views of the layout_dialog_ybocs_prompt_no layout: one button and two
 * text views under a FrameLayout root. Both inflate overloads end in bind. bind finds each child
 * by id and stops at the first one that is absent. When all are present it builds the instance
 * through the private constructor. Every field is final, so an instance keeps the views it was
 * built with; getRoot hands back the root for the caller to display.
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

import com.belvonix.nocd.R;

public final class LayoutDialogYbocsPromptNoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton ybocsPromptNoButton;

  @NonNull
  public final AppCompatTextView ybocsPromptNoDescription;

  @NonNull
  public final AppCompatTextView ybocsPromptNoTitle;

  /**
   * The constructor is private, so every instance comes from bind, and each argument has already
   * passed bind's null check.
   */
  private LayoutDialogYbocsPromptNoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton ybocsPromptNoButton,
      @NonNull AppCompatTextView ybocsPromptNoDescription,
      @NonNull AppCompatTextView ybocsPromptNoTitle) {
    this.rootView = rootView;
    this.ybocsPromptNoButton = ybocsPromptNoButton;
    this.ybocsPromptNoDescription = ybocsPromptNoDescription;
    this.ybocsPromptNoTitle = ybocsPromptNoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogYbocsPromptNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogYbocsPromptNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind always receives that root. parent is passed only so the inflater can create
    // layout params for the root.
    View root = inflater.inflate(R.layout.layout_dialog_ybocs_prompt_no, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogYbocsPromptNoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the block leaves it holding the id that was
    // not found.
    int id;
    // The checks run button, description, title. If several views are missing, only the first one
    // in that order is reported.
    missingId: {
      id = R.id.ybocs_prompt_no_button;
      AppCompatButton ybocsPromptNoButton = ViewBindings.findChildViewById(rootView, id);
      if (ybocsPromptNoButton == null) {
        break missingId;
      }

      id = R.id.ybocs_prompt_no_description;
      AppCompatTextView ybocsPromptNoDescription = ViewBindings.findChildViewById(rootView, id);
      if (ybocsPromptNoDescription == null) {
        break missingId;
      }

      id = R.id.ybocs_prompt_no_title;
      AppCompatTextView ybocsPromptNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ybocsPromptNoTitle == null) {
        break missingId;
      }

      // This line runs only after all three lookups returned a view.
      return new LayoutDialogYbocsPromptNoBinding((FrameLayout) rootView, ybocsPromptNoButton,
          ybocsPromptNoDescription, ybocsPromptNoTitle);
    }
    // The numeric id is turned back into its resource name, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // "com.belvonix.nocd:id/ybocs_prompt_no_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
