/*
 * Binds the reset-password success layout, whose root is a LinearLayout. bind looks up an image, a
 * done button and a title by id, and throws a NullPointerException naming the first one absent.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every binding holds three non-null views.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogResetPasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatButton resetPasswordDoneButton;

  @NonNull
  public final AppCompatTextView resetPasswordSuccessTitle;

  private LayoutDialogResetPasswordSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull AppCompatButton resetPasswordDoneButton,
      @NonNull AppCompatTextView resetPasswordSuccessTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.resetPasswordDoneButton = resetPasswordDoneButton;
    this.resetPasswordSuccessTitle = resetPasswordSuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned root the inflated
    // LinearLayout even when it is attached to parent; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_reset_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogResetPasswordSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for which id is reported when several views are absent: the first miss
    // breaks out with id set to it.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.reset_password_done_button;
      AppCompatButton resetPasswordDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordDoneButton == null) {
        break missingId;
      }

      id = R.id.reset_password_success_title;
      AppCompatTextView resetPasswordSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSuccessTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example when bind is
      // given the root of a layout with a different root class.
      return new LayoutDialogResetPasswordSuccessBinding((LinearLayout) rootView, imageView,
          resetPasswordDoneButton, resetPasswordSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
