/*
 * Binds fragment_hierarchy_list, including the included toolbar layout, which gets its own nested
 * binding. bind checks btn_add, recycler_view and toolbar in that order. The toolbar view goes to
 * ToolbarBackThickBinding.bind only after it is found, and this binding is built only after that
 * call returns.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds the toolbar, the list of hierarchies and the add button of fragment_hierarchy_list. The
 * root must be a LinearLayout, or bind fails on the cast.
 */
public final class FragmentHierarchyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding for the included toolbar, not the toolbar view itself; its input was
   * the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBackThickBinding toolbar;

  private FragmentHierarchyListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBackThickBinding toolbar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHierarchyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHierarchyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true and added below. This way
    // bind always gets the layout's own root, not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_hierarchy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHierarchyListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View and handed to ToolbarBackThickBinding.bind, since only the resulting
      // binding is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBackThickBinding binding_toolbar = ToolbarBackThickBinding.bind(toolbar);

      // Throws ClassCastException if the root of fragment_hierarchy_list is not a LinearLayout.
      return new FragmentHierarchyListBinding((LinearLayout) rootView, btnAdd, recyclerView,
          binding_toolbar);
    }
    // Reached only through a break; a successful bind has already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
