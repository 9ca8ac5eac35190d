/*
 * Gives typed access to the views of the fragment_progressdata layout: a root LinearLayout holding
 * included empty, error, connection-error and loading sub-layouts, a success LinearLayout with a
 * RecyclerView, and a back toolbar. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by id, wraps each included layout in its own binding
 * type, and hands everything to the private constructor. A missing child stops binding with an
 * exception that names its resource, so a returned instance has all of its fields set.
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

public final class FragmentProgressdataBinding implements ViewBinding {
  /**
   * This is the same object as fragmentNotifications. It is kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself under a second name, not a separate child, because bind assigns the
   * cast root to it.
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

  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentProgressdataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentNotifications, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutErrorBackBinding layoutError,
      @NonNull LayoutErrorConnectionBinding layoutErrorConnection,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutSuccess,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.fragmentNotifications = fragmentNotifications;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is still used to build the root's
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_progressdata, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressdataBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception at
    // the end.
    missingId: {
      // Throws ClassCastException if the inflated root is not a LinearLayout. No id lookup is
      // needed because the root is this view.
      LinearLayout fragmentNotifications = (LinearLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw for a view missing
      // there.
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
      // The generic lookup takes its type from the assignment. A view of another class under this
      // id fails with ClassCastException instead of returning null.
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      // Reached only when all seven lookups succeeded.
      return new FragmentProgressdataBinding((LinearLayout) rootView, fragmentNotifications,
          binding_layoutEmpty, binding_layoutError, binding_layoutErrorConnection,
          binding_layoutLoading, layoutSuccess, recyclerView, binding_toolbar);
    }
    // Example: if layout_empty and layout_error are found but layout_error_connection is not, id
    // still equals R.id.layout_error_connection, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
