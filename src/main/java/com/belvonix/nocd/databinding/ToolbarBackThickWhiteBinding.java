/*
 * Gives typed access to the toolbar_back_thick_white layout: a RelativeLayout root holding a
 * button with the ID btn_back. inflate builds the tree and passes it to bind, which throws naming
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

public final class ToolbarBackThickWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  private ToolbarBackThickWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackThickWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackThickWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given; the attach is done below and needs parent
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_back_thick_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackThickWhiteBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before the lookup lets a break carry the missing view's ID to the message below.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Cast, not looked up, because the toolbar layout is the root; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new ToolbarBackThickWhiteBinding((RelativeLayout) rootView, btnBack, toolbarLayout);
    }
    // Only reached if btn_back is missing; the message then ends with the full resource name of
    // R.id.btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
