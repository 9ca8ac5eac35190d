/*
 * Wraps the expanding guidelines layout, whose root is an ExpandingItem and which exposes no child
 * views. inflate loads R.layout.layout_expanding_guidelines, and bind only casts the root.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.diegodobelo.expandingview.ExpandingItem;
import com.belvonix.nocd.R;

public final class LayoutExpandingGuidelinesBinding implements ViewBinding {
  @NonNull
  private final ExpandingItem rootView;

  private LayoutExpandingGuidelinesBinding(@NonNull ExpandingItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExpandingItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandingGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandingGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_expanding_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandingGuidelinesBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null view is checked at runtime and rejected with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only other failure is a ClassCastException when the root
    // is not an ExpandingItem.
    return new LayoutExpandingGuidelinesBinding((ExpandingItem) rootView);
  }
}
