/*
 * Binds the item_trigger_warning_badge layout, whose FrameLayout root also serves as the
 * trigger-warning container and holds one text view. Unlike the other bindings here, bind takes
 * that container field straight from the root instead of searching for it. Only the text view can
 * therefore be reported missing.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemTriggerWarningBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so a change made through either one affects the same
   * view.
   */
  @NonNull
  public final FrameLayout layoutTriggerWarning;

  @NonNull
  public final AppCompatTextView textTriggerWarning;

  private ItemTriggerWarningBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutTriggerWarning, @NonNull AppCompatTextView textTriggerWarning) {
    this.rootView = rootView;
    this.layoutTriggerWarning = layoutTriggerWarning;
    this.textTriggerWarning = textTriggerWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriggerWarningBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriggerWarningBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the badge root is returned and added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_trigger_warning_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriggerWarningBadgeBinding bind(@NonNull View rootView) {
    // The root view itself is the trigger-warning layout.
    FrameLayout layoutTriggerWarning = (FrameLayout) rootView;

    // The cast above runs before this block, so a root of the wrong type fails with
    // ClassCastException before any child lookup.
    int id;
    missingId: {
      id = R.id.text_trigger_warning;
      AppCompatTextView textTriggerWarning = ViewBindings.findChildViewById(rootView, id);
      if (textTriggerWarning == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutTriggerWarning.
      return new ItemTriggerWarningBadgeBinding((FrameLayout) rootView, layoutTriggerWarning,
          textTriggerWarning);
    }
    // Only text_trigger_warning can be named here, since it is the only child looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
