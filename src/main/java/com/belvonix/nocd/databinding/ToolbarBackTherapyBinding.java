/*
 * Gives typed access to the toolbar_back_therapy layout: a RelativeLayout root holding a back
 * button and a close button. inflate builds the tree and passes it to bind, which looks up
 * btn_back and then btn_close. It throws naming the first one missing, so a returned instance
 * always has both buttons. The root is exposed both through getRoot and as toolbarLayout.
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

public final class ToolbarBackTherapyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  private ToolbarBackTherapyBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClose, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackTherapyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackTherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_back_therapy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackTherapyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing button; the lookup order
    // decides which one is reported when both are absent.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The toolbar layout is the root itself, so it is cast; a non-RelativeLayout root throws
      // ClassCastException.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new ToolbarBackTherapyBinding((RelativeLayout) rootView, btnBack, btnClose,
          toolbarLayout);
    }
    // For example, with btn_back present and btn_close absent, id holds R.id.btn_close and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
