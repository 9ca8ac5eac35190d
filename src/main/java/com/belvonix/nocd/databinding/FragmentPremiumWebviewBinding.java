/*
 * Binds the premium web view layout, a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, a nested scroll view and a CustomWebView, to typed fields. inflate builds the tree and
 * passes it to bind, which resolves eleven children by id in declaration order. No child here is
 * wrapped in a nested binding, so every field holds the view that was found. The first id that
 * cannot be found stops binding with a NullPointerException that names it.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvonix.nocd.R;
import com.belvonix.nocd.ui.CustomWebView;

public final class FragmentPremiumWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textHello;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * tool is the actual Toolbar widget; the field named toolbar below is a RelativeLayout, so the
   * two are not interchangeable.
   */
  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Typed as the app's CustomWebView, so the view under R.id.webview must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CustomWebView webview;

  /**
   * The constructor is private; only bind creates instances, and only after all eleven views are
   * found.
   */
  private FragmentPremiumWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatButton btnRight, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView iconLeft, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textHello, @NonNull AppCompatTextView textTitle,
      @NonNull Toolbar tool, @NonNull RelativeLayout toolbar, @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAction = btnAction;
    this.btnRight = btnRight;
    this.collapsingToolbar = collapsingToolbar;
    this.iconLeft = iconLeft;
    this.scrollView = scrollView;
    this.textHello = textHello;
    this.textTitle = textTitle;
    this.tool = tool;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_premium_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumWebviewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_hello;
      AppCompatTextView textHello = ViewBindings.findChildViewById(rootView, id);
      if (textHello == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // tool and toolbar are looked up separately; a missing Toolbar is reported under tool even
      // when the RelativeLayout exists.
      id = R.id.tool;
      Toolbar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      // The found view is cast to CustomWebView on assignment; a plain WebView under this id would
      // fail with ClassCastException.
      CustomWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; binding a tree with any other root type throws
      // ClassCastException.
      return new FragmentPremiumWebviewBinding((CoordinatorLayout) rootView, appbar, btnAction,
          btnRight, collapsingToolbar, iconLeft, scrollView, textHello, textTitle, tool, toolbar,
          webview);
    }
    // For example, if every view up to text_hello exists but text_title does not, id is
    // R.id.text_title and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
