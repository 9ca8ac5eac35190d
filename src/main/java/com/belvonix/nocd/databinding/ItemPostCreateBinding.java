/*
 * Binds the item_post_create layout: three image buttons, a card, an image and the frame around
 * that image, under a LinearLayout root. The inflate overloads inflate the layout detached, attach
 * it to the parent only on request, and pass the root to bind. bind looks up the six ids in the
 * order they are declared and builds the binding only when every one resolves. The first missing
 * id stops the search and is reported by resource name in a NullPointerException.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemPostCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageView imagePostCreate;

  @NonNull
  public final FrameLayout layoutPostCreateImage;

  private ItemPostCreateBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnFilter, @NonNull ImageButton btnSearch,
      @NonNull CardView cardLayout, @NonNull ImageView imagePostCreate,
      @NonNull FrameLayout layoutPostCreateImage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.cardLayout = cardLayout;
    this.imagePostCreate = imagePostCreate;
    this.layoutPostCreateImage = layoutPostCreateImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is supplied, so nothing is attached and the caller adds the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_create, parent, false);
    // Attaching here rather than through the inflater keeps root as the inflated view, since
    // inflate returns the parent when it attaches, and bind needs the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if btn_search is absent, btn_close and btn_filter are found, the block breaks
    // with id set to btn_search, and card_layout onward are never searched.
    missingId: {
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        id = R.id.btn_close;
        break missingId;
      }

      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, R.id.btn_filter);
      if (btnFilter == null) {
        id = R.id.btn_filter;
        break missingId;
      }

      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
      if (btnSearch == null) {
        id = R.id.btn_search;
        break missingId;
      }

      CardView cardLayout = ViewBindings.findChildViewById(rootView, R.id.card_layout);
      if (cardLayout == null) {
        id = R.id.card_layout;
        break missingId;
      }

      ImageView imagePostCreate = ViewBindings.findChildViewById(rootView, R.id.image_post_create);
      if (imagePostCreate == null) {
        id = R.id.image_post_create;
        break missingId;
      }

      FrameLayout layoutPostCreateImage = ViewBindings.findChildViewById(rootView, R.id.layout_post_create_image);
      if (layoutPostCreateImage == null) {
        id = R.id.layout_post_create_image;
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast to LinearLayout here and
      // nowhere else.
      return new ItemPostCreateBinding((LinearLayout) rootView, btnClose, btnFilter, btnSearch,
          cardLayout, imagePostCreate, layoutPostCreateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
