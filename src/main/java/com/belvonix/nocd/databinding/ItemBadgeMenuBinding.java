/*
 * Binds the item_badge_menu layout, which uses the same two child ids, layout_badge and
 * text_badge, as ItemBadgeBinding but its own layout resource and class. The root FrameLayout is
 * stored twice, as rootView and itemBadgeMenu, and bind finds the two children in order, throwing
 * with the resource name of the first one absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemBadgeMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the root by a cast in bind, so it is always the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout itemBadgeMenu;

  @NonNull
  public final FrameLayout layoutBadge;

  @NonNull
  public final AppCompatTextView textBadge;

  private ItemBadgeMenuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemBadgeMenu, @NonNull FrameLayout layoutBadge,
      @NonNull AppCompatTextView textBadge) {
    this.rootView = rootView;
    this.itemBadgeMenu = itemBadgeMenu;
    this.layoutBadge = layoutBadge;
    this.textBadge = textBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_badge_menu, so the ids checked below must exist in that layout, not just in
    // item_badge.
    View root = inflater.inflate(R.layout.item_badge_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root cast comes first; a root of another class throws ClassCastException before any
      // missing-id message can be built.
      FrameLayout itemBadgeMenu = (FrameLayout) rootView;

      id = R.id.layout_badge;
      FrameLayout layoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadge == null) {
        break missingId;
      }

      id = R.id.text_badge;
      AppCompatTextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      // Both children were found by this point, and the root is passed twice, once for rootView
      // and once for itemBadgeMenu.
      return new ItemBadgeMenuBinding((FrameLayout) rootView, itemBadgeMenu, layoutBadge, textBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
