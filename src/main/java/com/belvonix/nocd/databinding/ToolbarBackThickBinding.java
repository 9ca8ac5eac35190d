/*
 * Gives typed access to the toolbar_back_thick layout: a RelativeLayout root holding one button
 * with the ID btn_back_thick. inflate builds the tree and passes it to bind, which throws naming
 * that ID if the button is absent. The root is exposed both through getRoot and as toolbarLayout.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ToolbarBackThickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBackThick;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  private ToolbarBackThickBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBackThick, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBackThick = btnBackThick;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackThickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackThickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only derives layout params from parent; attaching is left to addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_back_thick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackThickBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the message below can name the view if it is missing.
    missingId: {
      id = R.id.btn_back_thick;
      ImageButton btnBackThick = ViewBindings.findChildViewById(rootView, id);
      if (btnBackThick == null) {
        break missingId;
      }

      // The root is the toolbar layout, so it is cast rather than looked up; another root type
      // throws ClassCastException.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new ToolbarBackThickBinding((RelativeLayout) rootView, btnBackThick, toolbarLayout);
    }
    // Reached only when btn_back_thick is missing; the message ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
