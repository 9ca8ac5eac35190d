/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no children to look up. bind
 * checks only the root and casts it, and the same object is stored as both the root and the
 * recyclerView field.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvonix.nocd.R;

public final class LayoutTherapyExposuresBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutTherapyExposuresBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExposuresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExposuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, so this returns the RecyclerView root, which is
    // then attached only when asked.
    View root = inflater.inflate(R.layout.layout_therapy_exposures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExposuresBinding bind(@NonNull View rootView) {
    // This binding checks the argument explicitly because no child lookup would otherwise touch
    // it; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the given view is not a RecyclerView; recyclerView
    // and rootView then refer to the same instance.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutTherapyExposuresBinding((RecyclerView) rootView, recyclerView);
  }
}
