/*
 * Binds the item_therapy_item layout: a LinearLayout root with two image views, found under
 * btn_right and image. inflate creates the views and passes the root to bind, which looks up
 * btn_right, then image, and constructs the binding only when both are present.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemTherapyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView image;

  private ItemTherapyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRight,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the item's root view, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_therapy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_right;
      // findChildViewById is generic, so the ImageView type comes from this variable; a view of
      // another type under this ID would fail with ClassCastException at this assignment.
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemTherapyItemBinding((LinearLayout) rootView, btnRight, image);
    }
    // A missing btn_right is reported even when image is also absent, because lookups stop at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
