/*
 * Binds the completed-indicator layout, a FrameLayout root holding an ImageView and a text view,
 * and exposes both children as final fields. Both inflate overloads lead into bind, which resolves
 * icon_complete and then text_percentage and throws a NullPointerException naming the first one
 * absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutCompletedIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView here, while the promo layout's binding reads the same icon_complete id as a
   * FrameLayout; each binding's field type follows its own layout.
   */
  @NonNull
  public final ImageView iconComplete;

  @NonNull
  public final AppCompatTextView textPercentage;

  private LayoutCompletedIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconComplete, @NonNull AppCompatTextView textPercentage) {
    this.rootView = rootView;
    this.iconComplete = iconComplete;
    this.textPercentage = textPercentage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompletedIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompletedIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done manually below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_completed_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompletedIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_complete;
      ImageView iconComplete = ViewBindings.findChildViewById(rootView, id);
      if (iconComplete == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      AppCompatTextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      return new LayoutCompletedIndicatorBinding((FrameLayout) rootView, iconComplete,
          textPercentage);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
