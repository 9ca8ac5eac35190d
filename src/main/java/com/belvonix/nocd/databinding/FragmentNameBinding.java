/*
 * Binds the fragment_name layout into one object with non-null fields. Its FrameLayout root holds
 * a back button, a right-hand button, a name edit field, an avatar image and a name container.
 * inflate builds the layout and passes its root to bind, which looks up each required id in order
 * and throws with the name of the first one missing.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final EditText editName;

  /**
   * This is the same object as the root view, not a separate child, because bind assigns the cast
   * root here instead of looking up an id.
   */
  @NonNull
  public final FrameLayout fragmentAvatar;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutName;

  private FragmentNameBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnRight, @NonNull EditText editName, @NonNull FrameLayout fragmentAvatar,
      @NonNull ImageView imageAvatar, @NonNull LinearLayout layoutName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.editName = editName;
    this.fragmentAvatar = fragmentAvatar;
    this.imageAvatar = imageAvatar;
    this.layoutName = layoutName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // There is no lookup here, because this view is the root itself and findChildViewById
      // searches only below the root. The cast throws ClassCastException if the root is not a
      // FrameLayout, and that happens before image_avatar and layout_name are checked.
      FrameLayout fragmentAvatar = (FrameLayout) rootView;

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      return new FragmentNameBinding((FrameLayout) rootView, btnBack, btnRight, editName,
          fragmentAvatar, imageAvatar, layoutName);
    }
    // id still holds the constant of the failed lookup, for example R.id.edit_name when that view
    // is absent, and getResourceName turns it into the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
