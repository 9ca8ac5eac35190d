/*
 * Binds the fragment_recyclerview_default layout to typed fields: the LinearLayout root, four
 * included state layouts (empty, error, connection error, loading), a success container holding a
 * RecyclerView, and a toolbar found under toolbar_back. Inflation always ends in bind, which
 * checks the children one by one and wraps each included layout in its nested binding. The first
 * child that cannot be found ends binding with a NullPointerException carrying the resource name,
 * so callers never see a partly filled instance.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentRecyclerviewDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same reference as fragmentNotifications.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind stores the root cast to LinearLayout here.
   */
  @NonNull
  public final LinearLayout fragmentNotifications;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutErrorBackBinding layoutError;

  @NonNull
  public final LayoutErrorConnectionBinding layoutErrorConnection;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the view whose id is toolbar_back, not toolbar.
   */
  @NonNull
  public final ToolbarBackBinding toolbarBack;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentRecyclerviewDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentNotifications, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutErrorBackBinding layoutError,
      @NonNull LayoutErrorConnectionBinding layoutErrorConnection,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutSuccess,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBackBinding toolbarBack) {
    this.rootView = rootView;
    this.fragmentNotifications = fragmentNotifications;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.recyclerView = recyclerView;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is asked for. The parent, if given, only supplies
    // the root's layout params here.
    View root = inflater.inflate(R.layout.fragment_recyclerview_default, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewDefaultBinding bind(@NonNull View rootView) {
    // Overwritten before each search, so the value left after a break identifies the child that
    // was missing.
    int id;
    // Each break leaves this block and goes to the exception code after it. Only the inner return
    // avoids that path.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child is
      // looked up.
      LinearLayout fragmentNotifications = (LinearLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Binding the include checks its inner views too, and may throw for one of those.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBackBinding binding_layoutError = LayoutErrorBackBinding.bind(layoutError);

      id = R.id.layout_error_connection;
      View layoutErrorConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorConnection == null) {
        break missingId;
      }
      LayoutErrorConnectionBinding binding_layoutErrorConnection = LayoutErrorConnectionBinding.bind(layoutErrorConnection);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_success;
      // The assignment fixes the type of the lookup, so a view of the wrong class under this id
      // throws ClassCastException.
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      // The lookups run in field order. When several children are absent, only the first missing
      // one is reported.
      View toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbarBack = ToolbarBackBinding.bind(toolbarBack);

      // Reached only when all seven children were found.
      return new FragmentRecyclerviewDefaultBinding((LinearLayout) rootView, fragmentNotifications,
          binding_layoutEmpty, binding_layoutError, binding_layoutErrorConnection,
          binding_layoutLoading, layoutSuccess, recyclerView, binding_toolbarBack);
    }
    // Example: with layout_loading absent, id was last set to R.id.layout_loading before the
    // break, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
