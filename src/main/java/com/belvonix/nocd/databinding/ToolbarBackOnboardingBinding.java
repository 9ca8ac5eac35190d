/*
 * Gives typed access to the toolbar_back_onboarding layout: a RelativeLayout root holding a back
 * button. inflate builds the tree and passes it to bind, which requires btn_back and throws naming
 * it when it is absent. The root is exposed both through getRoot and as toolbarLayout.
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

public final class ToolbarBackOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Refers to the same RelativeLayout as rootView, not a child.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  private ToolbarBackOnboardingBinding(@NonNull RelativeLayout rootView,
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
  public static ToolbarBackOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only derives layout params from parent; the attach happens below and fails with
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.toolbar_back_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, after a break, the message below names the view that
    // was not found.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Cast, not looked up, because the toolbar layout is the root; a root of another type throws
      // ClassCastException.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new ToolbarBackOnboardingBinding((RelativeLayout) rootView, btnBack, toolbarLayout);
    }
    // Only reached when btn_back is missing; the message then ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
