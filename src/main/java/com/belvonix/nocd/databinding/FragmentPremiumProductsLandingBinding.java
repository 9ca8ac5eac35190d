/*
 * Binds the products landing layout, rooted in a CoordinatorLayout, to typed fields. The fields
 * cover an AppBarLayout with a CollapsingToolbarLayout, two buttons, text views, a
 * NestedScrollView, a CardView, a CustomWebView, and four included sub-layouts, each wrapped in
 * its own binding. inflate builds the tree detached and passes the root to bind. bind looks up
 * sixteen child ids in a fixed order, wraps each include through its binding's bind method, and
 * builds the instance only when every lookup succeeds. The first id not found ends the lookup and
 * is reported in a NullPointerException.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvonix.nocd.R;
import com.belvonix.nocd.ui.CustomWebView;

public final class FragmentPremiumProductsLandingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final CardView cardWebview;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The four included layouts are held as their own bindings, so their inner views are reached
   * through these fields rather than through this class.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  /**
   * The field named layoutError holds a LayoutErrorBackBinding, bound from the view with id
   * layout_error.
   */
  @NonNull
  public final LayoutErrorBackBinding layoutError;

  @NonNull
  public final LayoutErrorConnectionBinding layoutErrorConnection;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textHello;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * tool is a Toolbar, while the field below named toolbar is a RelativeLayout; the two are
   * separate views with separate ids.
   */
  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomWebView webview;

  private FragmentPremiumProductsLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatButton btnRight, @NonNull CardView cardWebview,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutErrorBackBinding layoutError,
      @NonNull LayoutErrorConnectionBinding layoutErrorConnection,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutSuccess,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textHello,
      @NonNull AppCompatTextView textTitle, @NonNull Toolbar tool, @NonNull RelativeLayout toolbar,
      @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnReset = btnReset;
    this.btnRight = btnRight;
    this.cardWebview = cardWebview;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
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
  public static FragmentPremiumProductsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumProductsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, so bind
    // gets the CoordinatorLayout it casts to.
    View root = inflater.inflate(R.layout.fragment_premium_products_landing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument inflate
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumProductsLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.card_webview;
      CardView cardWebview = ViewBindings.findChildViewById(rootView, id);
      if (cardWebview == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; checks on views inside it are left to
      // LayoutEmptyBinding.bind, and anything that call throws propagates directly, bypassing the
      // missing-id message below.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBackBinding binding_layoutError = LayoutErrorBackBinding.bind(layoutError);

      id = R.id.layout_error_connection;
      View layoutErrorConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorConnection == null) {
        break missingId;
      }
      // The same pattern as the includes above: this method checks only the outer view, and the
      // nested binding's bind handles what lies inside it.
      LayoutErrorConnectionBinding binding_layoutErrorConnection = LayoutErrorConnectionBinding.bind(layoutErrorConnection);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      // This id is camel-cased, R.id.scrollView, unlike the snake-case ids around it.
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
      // CustomWebView is this app's own class; a view with this id but of another class throws
      // ClassCastException at this assignment rather than yielding null.
      CustomWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FragmentPremiumProductsLandingBinding((CoordinatorLayout) rootView, appbar,
          btnReset, btnRight, cardWebview, collapsingToolbar, binding_layoutEmpty,
          binding_layoutError, binding_layoutErrorConnection, binding_layoutLoading, layoutSuccess,
          scrollView, textHello, textTitle, tool, toolbar, webview);
    }
    // Reached only after a break; if layout_loading is absent, the message ends in
    // id/layout_loading, and the lookups after it, from layout_success on, are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
