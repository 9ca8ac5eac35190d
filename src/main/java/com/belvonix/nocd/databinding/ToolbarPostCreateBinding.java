/*
 * Binds the post-create toolbar layout: a left image button, a right text button and a tips image
 * inside a RelativeLayout root. There is no title view. Inflating delegates to bind, which
 * resolves the three children by ID in order. bind returns a binding only when all three are
 * present; otherwise it throws a NullPointerException naming the first missing one. The root and
 * toolbarLayout refer to one object.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ToolbarPostCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  /**
   * Unlike some other toolbars here, the right control is an AppCompatButton rather than an
   * ImageView.
   */
  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final ImageView btnTips;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private ToolbarPostCreateBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull AppCompatButton btnRight, @NonNull ImageView btnTips,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnTips = btnTips;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root pick up layout params from it. Attaching then
    // goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_post_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPostCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // When a lookup returns null, the break leaves this block and the throw reports the current
    // id. A missing btn_tips, for example, is reported after both buttons were found.
    missingId: {
      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      // A view with this ID that is not an AppCompatButton throws ClassCastException on
      // assignment.
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      ImageView btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all three lookups pass, so a missing child is
      // reported before a wrong root type.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new ToolbarPostCreateBinding((RelativeLayout) rootView, btnLeft, btnRight, btnTips,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
