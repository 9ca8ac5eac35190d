/*
 * Binds the default toolbar layout: a left image button, a right image, a title and an included
 * badge, under a RelativeLayout root. inflate builds the view tree and hands its root to bind.
 * bind resolves each child by ID in order, wraps the badge view in its own nested binding, and
 * fails with a NullPointerException naming the first ID it cannot find. Callers reach the badge's
 * parts through itemBadge rather than through a raw View.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ToolbarDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageView btnRight;

  /**
   * This field holds the nested binding built from the badge view, not the badge View itself.
   */
  @NonNull
  public final ItemBadgeBinding itemBadge;

  /**
   * This is the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout toolbarDefault;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ToolbarDefaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull ImageView btnRight, @NonNull ItemBadgeBinding itemBadge,
      @NonNull RelativeLayout toolbarDefault, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.itemBadge = itemBadge;
    this.toolbarDefault = toolbarDefault;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The parent only supplies layout parameters, and
    // addView below does the attaching, so a null parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break lands on the throw with id still holding the failed lookup. If item_badge is
    // missing, both buttons were already resolved and the message names item_badge.
    missingId: {
      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.item_badge;
      // The badge is looked up as a plain View. Its typed wrapper is made only after the null
      // check, so ItemBadgeBinding.bind is never handed null.
      View itemBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemBadge == null) {
        break missingId;
      }
      ItemBadgeBinding binding_itemBadge = ItemBadgeBinding.bind(itemBadge);

      // The cast fails with ClassCastException for a non-RelativeLayout root. That happens after
      // the badge is bound but before the title is checked.
      RelativeLayout toolbarDefault = (RelativeLayout) rootView;

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarDefaultBinding((RelativeLayout) rootView, btnLeft, btnRight,
          binding_itemBadge, toolbarDefault, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
