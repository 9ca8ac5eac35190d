/*
 * Binds the premium products store layout, whose root is a FrameLayout, to typed fields so callers
 * can reach its views without repeated lookups. Callers use inflate, which builds the view tree
 * and passes it to bind, or they call bind directly on a tree that is already inflated. bind
 * resolves each required child by id in a fixed order and wraps the five included layouts in their
 * own binding objects. The first id it cannot find stops the work and raises a
 * NullPointerException that names that id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentPremiumProductsStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding of an included layout, not a bare view, so the included layout's children
   * are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutErrorBackBinding layoutError;

  @NonNull
  public final LayoutErrorConnectionBinding layoutErrorConnection;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  /**
   * A plain LinearLayout found by id; unlike the included layouts above, it has no nested binding.
   */
  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final AppCompatTextView textTitle2;

  @NonNull
  public final ToolbarBackTherapyBinding toolbarTherapy;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * non-null once an instance exists.
   */
  private FragmentPremiumProductsStoreBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull LayoutErrorBackBinding layoutError,
      @NonNull LayoutErrorConnectionBinding layoutErrorConnection,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutSuccess,
      @NonNull AppCompatTextView textTitle2, @NonNull ToolbarBackTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.textTitle2 = textTitle2;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumProductsStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumProductsStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot stays
    // false so attaching happens only in the step below; attachToParent true with a null parent
    // ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_premium_products_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumProductsStoreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves it set to that
    // id, and the message after the block reports it.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path without deep
    // nesting; only a full run reaches the return inside it.
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs its own lookups on the included layout, so it can throw for one of
      // that layout's children before the remaining ids here are checked.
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

      id = R.id.text_title_2;
      AppCompatTextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarBackTherapyBinding binding_toolbarTherapy = ToolbarBackTherapyBinding.bind(toolbarTherapy);

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPremiumProductsStoreBinding((FrameLayout) rootView, binding_layoutEmpty,
          binding_layoutError, binding_layoutErrorConnection, binding_layoutLoading, layoutSuccess,
          textTitle2, binding_toolbarTherapy);
    }
    // For example, if layout_empty is found but layout_error is not, id is R.id.layout_error and
    // the message ends with that id's name in package:id/layout_error form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
