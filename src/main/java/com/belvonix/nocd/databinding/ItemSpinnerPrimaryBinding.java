/*
 * Binds the primary spinner item layout, a lone AppCompatTextView root with no child lookups. Both
 * inflate overloads end in bind, which rejects null and casts the root to the text view type.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.belvonix.nocd.R;

public final class ItemSpinnerPrimaryBinding implements ViewBinding {
  /**
   * The whole layout is this one view, which getRoot returns.
   */
  @NonNull
  private final AppCompatTextView rootView;

  private ItemSpinnerPrimaryBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only if requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_spinner_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerPrimaryBinding bind(@NonNull View rootView) {
    // An explicit guard that throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws a ClassCastException here.
    return new ItemSpinnerPrimaryBinding((AppCompatTextView) rootView);
  }
}
