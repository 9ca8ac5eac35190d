/*
 * Binds the fragment_name_confirmation layout, exposing its views as non-null fields: a
 * FrameLayout root with an action button, an avatar image, a name container, a loading progress
 * bar and name text. inflate creates the layout and defers to bind, which resolves each id in
 * order and reuses the root as the avatar frame. If any required view is missing, bind throws with
 * the first missing id's name instead of returning a partial binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentNameConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Refers to the root FrameLayout itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout fragmentAvatar;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final AppCompatTextView textName;

  private FragmentNameConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAction, @NonNull FrameLayout fragmentAvatar,
      @NonNull ImageView imageAvatar, @NonNull LinearLayout layoutName,
      @NonNull ProgressBar progressBarLoading, @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.fragmentAvatar = fragmentAvatar;
    this.imageAvatar = imageAvatar;
    this.layoutName = layoutName;
    this.progressBarLoading = progressBarLoading;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached with addView, so that bind gets the layout's own root.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_name_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the listed order, so if both progress_bar_loading and text_name are
    // missing, id is R.id.progress_bar_loading at the break and that name is the one reported.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, because the child-view search never
      // matches the root. The cast throws ClassCastException if the root is not a FrameLayout,
      // before image_avatar is checked.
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

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new FragmentNameConfirmationBinding((FrameLayout) rootView, btnAction, fragmentAvatar,
          imageAvatar, layoutName, progressBarLoading, textName);
    }
    // Converts the id left by the break into its full package:id/name form, so the exception names
    // the layout id that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
