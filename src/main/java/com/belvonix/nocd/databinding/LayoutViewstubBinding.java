/*
 * Wraps a layout whose only bound view is its LinearLayout root. inflate builds the tree from the
 * layout resource and passes its root to bind, which does no ID lookups and simply casts the root.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvonix.nocd.R;

public final class LayoutViewstubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutViewstub;

  private LayoutViewstubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutViewstub) {
    this.rootView = rootView;
    this.layoutViewstub = layoutViewstub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the parent must be non-null, because it is added to by hand after
   * the inflate call.
   */
  @NonNull
  public static LayoutViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewstubBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // named NullPointerException instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutViewstub is the root itself, so both fields refer to the same object.
    LinearLayout layoutViewstub = (LinearLayout) rootView;

    return new LayoutViewstubBinding((LinearLayout) rootView, layoutViewstub);
  }
}
