/*
 * Binds the fragment_viewstub layout, a FrameLayout root holding a LinearLayout and three included
 * layouts. Each included layout is exposed through its own binding object rather than as a bare
 * view. bind finds each container by id, hands it to that layout's own bind at once, and throws
 * with the resource name of the first container it cannot find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentViewstubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three layout fields hold binding objects for included layouts, so callers reach their
   * inner views through one more field access.
   */
  @NonNull
  public final LayoutErrorPopupBinding layoutError;

  @NonNull
  public final LayoutErrorConnectionToastBinding layoutErrorConnection;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutViewstub;

  private FragmentViewstubBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorPopupBinding layoutError,
      @NonNull LayoutErrorConnectionToastBinding layoutErrorConnection,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutViewstub) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.layoutViewstub = layoutViewstub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewstubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.layout_error;
      // Found as a plain View, because the included layout's binding, not this one, decides the
      // concrete type of its root.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Each child binding is built as soon as its container is found, so its bind runs before the
      // next id here is checked.
      LayoutErrorPopupBinding binding_layoutError = LayoutErrorPopupBinding.bind(layoutError);

      id = R.id.layout_error_connection;
      View layoutErrorConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorConnection == null) {
        break missingId;
      }
      LayoutErrorConnectionToastBinding binding_layoutErrorConnection = LayoutErrorConnectionToastBinding.bind(layoutErrorConnection);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      // layout_viewstub is the last check; only after it is found is the root cast to FrameLayout
      // in the constructor call.
      id = R.id.layout_viewstub;
      LinearLayout layoutViewstub = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewstub == null) {
        break missingId;
      }

      return new FragmentViewstubBinding((FrameLayout) rootView, binding_layoutError,
          binding_layoutErrorConnection, binding_layoutLoading, layoutViewstub);
    }
    // id still holds the first container that was not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
