/*
 * Binds fragment_sos. bind finds btn_next, image_avatar and the included toolbar_badge under the
 * root in that order, wraps the badge in an ItemBadgeBinding, and casts the root to LinearLayout
 * last. Any missing view stops bind with a NullPointerException that names it, before any binding
 * object exists.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds the avatar, its badge and the start button of fragment_sos. The root must be a
 * LinearLayout, or bind fails on the cast.
 */
public final class FragmentSosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * Nested binding for the included badge layout, built from the view found under
   * R.id.toolbar_badge.
   */
  @NonNull
  public final ItemBadgeBinding toolbarBadge;

  private FragmentSosBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imageAvatar, @NonNull ItemBadgeBinding toolbarBadge) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageAvatar = imageAvatar;
    this.toolbarBadge = toolbarBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates detached with container's layout
    // params, adds the root to container, then binds the root, not container.
    View root = inflater.inflate(R.layout.fragment_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSosBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      // If the view under this ID is not an ImageView, the assignment throws ClassCastException
      // instead of breaking out.
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_badge;
      View toolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBadge == null) {
        break missingId;
      }
      ItemBadgeBinding binding_toolbarBadge = ItemBadgeBinding.bind(toolbarBadge);

      // Throws ClassCastException if the root of fragment_sos is not a LinearLayout.
      return new FragmentSosBinding((LinearLayout) rootView, btnNext, imageAvatar,
          binding_toolbarBadge);
    }
    // If btn_next is missing, id is R.id.btn_next and the message reads Missing required view with
    // ID: followed by its package:id/btn_next name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
