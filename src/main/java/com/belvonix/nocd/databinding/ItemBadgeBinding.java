/*
 * Binds the item_badge layout: a FrameLayout root that is also exposed as itemBadge, an inner
 * FrameLayout and a text view for the badge text. bind casts the root first, then finds
 * layout_badge and text_badge in that order, throwing with the resource name of the first one
 * absent.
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

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout itemBadge;

  @NonNull
  public final FrameLayout layoutBadge;

  @NonNull
  public final AppCompatTextView textBadge;

  private ItemBadgeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemBadge,
      @NonNull FrameLayout layoutBadge, @NonNull AppCompatTextView textBadge) {
    this.rootView = rootView;
    this.itemBadge = itemBadge;
    this.layoutBadge = layoutBadge;
    this.textBadge = textBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before any id is checked.
      FrameLayout itemBadge = (FrameLayout) rootView;

      // When both ids are missing, only layout_badge is reported, because it is checked first.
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

      // Reached only when both children were found; itemBadge and rootView are passed the same
      // view.
      return new ItemBadgeBinding((FrameLayout) rootView, itemBadge, layoutBadge, textBadge);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
