/*
 * Gives typed access to the views of the layout_premium_disclaimer layout, whose root is a
 * FrameLayout holding a button, a caption text, an included toolbar and a CustomWebView. Callers
 * either inflate through one of the inflate overloads or pass an already inflated view to bind.
 * Both paths reach bind, which checks the four children in order and builds the instance only when
 * all are present. The included toolbar is exposed as its own ToolbarBackTherapyBinding, so its
 * views are reached through toolbarLayout.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.belvonix.nocd.ui.CustomWebView;

public final class LayoutPremiumDisclaimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueDisclaimer;

  @NonNull
  public final AppCompatTextView textDisclaimerCaption;

  @NonNull
  public final ToolbarBackTherapyBinding toolbarLayout;

  @NonNull
  public final CustomWebView webview;

  /**
   * Private, so an instance exists only after bind has found every view. All fields are final and
   * never change afterwards.
   */
  private LayoutPremiumDisclaimerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinueDisclaimer,
      @NonNull AppCompatTextView textDisclaimerCaption,
      @NonNull ToolbarBackTherapyBinding toolbarLayout, @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.btnContinueDisclaimer = btnContinueDisclaimer;
    this.textDisclaimerCaption = textDisclaimerCaption;
    this.toolbarLayout = toolbarLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root is left detached with no layout params
    // from a container, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue_disclaimer;
      AppCompatButton btnContinueDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueDisclaimer == null) {
        break missingId;
      }

      id = R.id.text_disclaimer_caption;
      AppCompatTextView textDisclaimerCaption = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimerCaption == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBackTherapyBinding binding_toolbarLayout = ToolbarBackTherapyBinding.bind(toolbarLayout);

      id = R.id.webview;
      // findChildViewById is generic, so it returns the app's CustomWebView typed without an
      // explicit cast.
      CustomWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new LayoutPremiumDisclaimerBinding((FrameLayout) rootView, btnContinueDisclaimer,
          textDisclaimerCaption, binding_toolbarLayout, webview);
    }
    // Reached only by a break. At that point id holds the last assigned id, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
