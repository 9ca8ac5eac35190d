/*
 * Gives typed, non-null access to the views of fragment_hierarchy. bind checks eight IDs in order.
 * It keeps the two buttons, the list and the title as plain views and the four included state
 * layouts as nested bindings, then passes them to the private constructor. A missing ID ends the
 * lookup at once and is reported by name through a NullPointerException. Both inflate overloads
 * call bind, so every instance has all eight views.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds typed references for fragment_hierarchy: the toolbar buttons and title, the hierarchy list
 * and its loading, empty and error states. The root must be a LinearLayout, or bind fails on the
 * cast.
 */
public final class FragmentHierarchyBinding implements ViewBinding {
  /**
   * The same view that getRoot returns and that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutErrorBackBinding layoutError;

  /**
   * Found under the ID layout_error_connection; the chat support binding holds the same type under
   * layout_connection.
   */
  @NonNull
  public final LayoutErrorConnectionBinding layoutErrorConnection;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Button extends TextView, so a button with this ID would also pass the cast.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentHierarchyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnEdit, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutErrorBackBinding layoutError,
      @NonNull LayoutErrorConnectionBinding layoutErrorConnection,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull RecyclerView recyclerView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout_ attributes become LayoutParams; it is not
    // attached here.
    View root = inflater.inflate(R.layout.fragment_hierarchy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the views are checked the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentHierarchyBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      // The order sets which ID is reported: with btn_edit and text_title both missing, the
      // message names btn_edit.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Nested binding built on the included view; later IDs are checked only once it returns.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      // A view with this ID that is not a TextView throws ClassCastException on assignment instead
      // of the missing-view error.
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_hierarchy is not a LinearLayout.
      return new FragmentHierarchyBinding((LinearLayout) rootView, btnBack, btnEdit,
          binding_layoutEmpty, binding_layoutError, binding_layoutErrorConnection, binding_layoutLoading, recyclerView, textTitle);
    }
    // id holds the last ID tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
