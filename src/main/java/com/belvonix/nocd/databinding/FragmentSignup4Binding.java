/*
 * Binds the fragment_signup_4 layout, whose LinearLayout root holds a RecyclerView and an included
 * thick back toolbar. bind treats the root itself as fragmentAvatar, then finds the two children
 * by id, wrapping the toolbar in ToolbarBackThickBinding. It throws a NullPointerException naming
 * the first child that is missing.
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

public final class FragmentSignup4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, stored again under this name by bind.
   */
  @NonNull
  public final LinearLayout fragmentAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBackThickBinding toolbarLayout;

  /**
   * Private. Built only from bind, after the checks.
   */
  private FragmentSignup4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentAvatar, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBackThickBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentAvatar = fragmentAvatar;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignup4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignup4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent supplies layout params, and the addView below
    // attaches.
    View root = inflater.inflate(R.layout.fragment_signup_4, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignup4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout fragmentAvatar = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind can throw for a view missing inside the toolbar include.
      ToolbarBackThickBinding binding_toolbarLayout = ToolbarBackThickBinding.bind(toolbarLayout);

      return new FragmentSignup4Binding((LinearLayout) rootView, fragmentAvatar, recyclerView,
          binding_toolbarLayout);
    }
    // Example: if recyclerView is found but toolbar_layout is not, id equals R.id.toolbar_layout
    // here and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
