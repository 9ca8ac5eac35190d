/*
 * Binds the layout_dialog_ybocs_prompt_yes layout to typed fields: a button, a description and a
 * title under a FrameLayout root. Calls to either inflate overload pass through bind. bind looks
 * up each child and throws as soon as one is absent, so any instance that exists has all three
 * views set. The instance is immutable, and the root is reached through getRoot.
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

public final class LayoutDialogYbocsPromptYesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton ybocsPromptYesButton;

  @NonNull
  public final AppCompatTextView ybocsPromptYesDescription;

  @NonNull
  public final AppCompatTextView ybocsPromptYesTitle;

  /**
   * The constructor is private, so bind is the only place instances are built, after its checks.
   */
  private LayoutDialogYbocsPromptYesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton ybocsPromptYesButton,
      @NonNull AppCompatTextView ybocsPromptYesDescription,
      @NonNull AppCompatTextView ybocsPromptYesTitle) {
    this.rootView = rootView;
    this.ybocsPromptYesButton = ybocsPromptYesButton;
    this.ybocsPromptYesDescription = ybocsPromptYesDescription;
    this.ybocsPromptYesTitle = ybocsPromptYesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogYbocsPromptYesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root is returned detached, without
    // layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogYbocsPromptYesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflated root, not the parent, is what bind gets.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_dialog_ybocs_prompt_yes, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogYbocsPromptYesBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so after a break id names the view that
    // failed.
    int id;
    // The lookup order matters for errors. With both the button and the title missing, the
    // button's id is the one reported.
    missingId: {
      id = R.id.ybocs_prompt_yes_button;
      AppCompatButton ybocsPromptYesButton = ViewBindings.findChildViewById(rootView, id);
      if (ybocsPromptYesButton == null) {
        break missingId;
      }

      id = R.id.ybocs_prompt_yes_description;
      AppCompatTextView ybocsPromptYesDescription = ViewBindings.findChildViewById(rootView, id);
      if (ybocsPromptYesDescription == null) {
        break missingId;
      }

      id = R.id.ybocs_prompt_yes_title;
      AppCompatTextView ybocsPromptYesTitle = ViewBindings.findChildViewById(rootView, id);
      if (ybocsPromptYesTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout only happens once every required child has been found.
      return new LayoutDialogYbocsPromptYesBinding((FrameLayout) rootView, ybocsPromptYesButton,
          ybocsPromptYesDescription, ybocsPromptYesTitle);
    }
    // getResourceName turns the integer id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
