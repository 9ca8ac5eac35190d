/*
 * Binds the item_avatar layout, whose root is itself the avatar ImageView, so both fields hold one
 * object. bind does no id lookup, only a null check and a cast.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvonix.nocd.R;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageAvatar;

  private ItemAvatarBinding(@NonNull ImageView rootView, @NonNull ImageView imageAvatar) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, so this explicit check gives a clear message instead
    // of a failure further down.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the avatar; a root of any other view class throws ClassCastException
    // here.
    ImageView imageAvatar = (ImageView) rootView;

    // imageAvatar and rootView are the same ImageView, so getRoot() and imageAvatar can be used
    // interchangeably.
    return new ItemAvatarBinding((ImageView) rootView, imageAvatar);
  }
}
