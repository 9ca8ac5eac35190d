/*
 * Binds the premium banner layout, a FrameLayout root with an action button, a close button and a
 * message text, to typed fields so callers need no id lookups of their own. Both inflate overloads
 * build the view tree and hand its root to bind. bind searches each id in a fixed order and either
 * returns a finished binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutPremiumBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnBannerAction;

  @NonNull
  public final ImageButton btnBannerClose;

  @NonNull
  public final AppCompatTextView textBannerMessage;

  private LayoutPremiumBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnBannerAction, @NonNull ImageButton btnBannerClose,
      @NonNull AppCompatTextView textBannerMessage) {
    this.rootView = rootView;
    this.btnBannerAction = btnBannerAction;
    this.btnBannerClose = btnBannerClose;
    this.textBannerMessage = textBannerMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater derive layout params for the root; attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_premium_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the missing view; e.g.
    // if btn_banner_action is found but btn_banner_close is not, the message names
    // btn_banner_close and text_banner_message is never searched.
    missingId: {
      id = R.id.btn_banner_action;
      AppCompatButton btnBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerAction == null) {
        break missingId;
      }

      id = R.id.btn_banner_close;
      ImageButton btnBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerClose == null) {
        break missingId;
      }

      id = R.id.text_banner_message;
      AppCompatTextView textBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (textBannerMessage == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutPremiumBannerBinding((FrameLayout) rootView, btnBannerAction, btnBannerClose,
          textBannerMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
