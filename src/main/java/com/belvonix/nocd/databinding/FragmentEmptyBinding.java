package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvonix.nocd.R;

/**
 * Binding for fragment_empty, an empty FrameLayout with no views to look up.
 */
public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    // The layout has no view with an ID to look up, so the root is all there is.
    // Throws ClassCastException if the root of fragment_empty is not a FrameLayout.
    return new FragmentEmptyBinding((FrameLayout) rootView);
  }
}
