/*
 * Binds the converted-user dialog layout, a ScrollView root with a close image button, a login
 * button and a message text view. inflate resolves the layout resource and delegates to bind. bind
 * looks up btn_close, btn_login and text_message in that order and returns a binding only when all
 * three exist.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogConvertedUserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView textMessage;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutDialogConvertedUserBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnLogin,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConvertedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConvertedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached below via addView when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_converted_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConvertedUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a ScrollView, since only the
      // children are checked above.
      return new LayoutDialogConvertedUserBinding((ScrollView) rootView, btnClose, btnLogin,
          textMessage);
    }
    // Converts the numeric id to its resource name so the message shows the layout id, for example
    // btn_login in package:id/btn_login form, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
