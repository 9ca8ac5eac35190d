/*
 * Binds the fragment_search layout: a back ImageButton, a CustomEditText search field, four
 * included state layouts, and a success LinearLayout with a RecyclerView, all under a LinearLayout
 * root. Both inflate overloads end in bind. bind looks up the eight children in a fixed order,
 * wraps the included layouts in their own bindings, and builds the instance only when every lookup
 * has succeeded. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.belvonix.nocd.ui.CustomEditText;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The root LinearLayout returned by getRoot. Unlike some sibling bindings, no public field
   * points at the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as the app's CustomEditText, so the view under edit_search must be that class or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final CustomEditText editSearch;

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
   * Private. Instances are created only in bind, once every view is known to be non-null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull CustomEditText editSearch, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutErrorBackBinding layoutError,
      @NonNull LayoutErrorConnectionBinding layoutErrorConnection,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutSuccess,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.editSearch = editSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A supplied parent shapes the root's layout params, and attaching
    // is done separately.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the value left after a break identifies the child that was
    // missing.
    int id;
    // Every break jumps past the return to the exception code after this block.
    missingId: {
      // No root cast happens first here. The root is cast only when the instance is built.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edit_search;
      CustomEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and can throw for one missing
      // inside it.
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
      // The result type comes from the assignment, so a view of a different class under this id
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

      // A root that is not a LinearLayout throws ClassCastException here, but only after all eight
      // lookups have passed.
      return new FragmentSearchBinding((LinearLayout) rootView, btnBack, editSearch,
          binding_layoutEmpty, binding_layoutError, binding_layoutErrorConnection,
          binding_layoutLoading, layoutSuccess, recyclerView);
    }
    // Example: if btn_back is found but edit_search is not, id equals R.id.edit_search here, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
