package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds typed references to the avatar and its border ring in layout_post_avatar. The root must
 * be a FrameLayout, or bind fails on the cast.
 */
public final class LayoutPostAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageAvatarBorder;

  private LayoutPostAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageAvatarBorder) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageAvatarBorder = imageAvatarBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutPostAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_post_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostAvatarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_avatar_border;
      ImageView imageAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarBorder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of layout_post_avatar is not a FrameLayout.
      return new LayoutPostAvatarBinding((FrameLayout) rootView, imageAvatar, imageAvatarBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
