/*
 * Binds the loading overlay layout: a FrameLayout root holding one progress bar. inflate builds
 * the tree and hands it to bind. bind exposes the root twice, through getRoot() and as
 * layoutLoading, and resolves the progress bar, throwing with its resource name when it is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutFlutterLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ProgressBar progressLoading;

  private LayoutFlutterLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLoading, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlutterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlutterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters. Attaching happens in the next step,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_flutter_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a FrameLayout fails with
   * ClassCastException ahead of the missing-view check. layoutLoading and rootView end up as the
   * same object.
   */
  @NonNull
  public static LayoutFlutterLoadingBinding bind(@NonNull View rootView) {
    // The root view itself is the loading layout.
    FrameLayout layoutLoading = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      return new LayoutFlutterLoadingBinding((FrameLayout) rootView, layoutLoading,
          progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
