/*
 * Wraps the error popup layout: a FrameLayout root whose card holds a title, a description, an
 * action button and a close button. Both inflate overloads inflate R.layout.layout_error_popup and
 * pass the root to bind, which can also be called on an already inflated view. bind resolves every
 * child before the private constructor runs, so an instance never holds a null view. A missing
 * child aborts with a NullPointerException naming its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutErrorPopupBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final AppCompatButton btnError;

  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final CardView layoutCardError;

  @NonNull
  public final AppCompatTextView textErrorDescription;

  @NonNull
  public final AppCompatTextView textErrorTitle;

  private LayoutErrorPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull AppCompatButton btnError,
      @NonNull FrameLayout layoutBackground, @NonNull CardView layoutCardError,
      @NonNull AppCompatTextView textErrorDescription,
      @NonNull AppCompatTextView textErrorTitle) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnError = btnError;
    this.layoutBackground = layoutBackground;
    this.layoutCardError = layoutCardError;
    this.textErrorDescription = textErrorDescription;
    this.textErrorTitle = textErrorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive the root's layout params from
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.layout_error_popup, parent, false);
    // This branch requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorPopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one exits the block with its id.
    int id;
    // The order is fixed, so only the first missing id is reported: if btn_error and
    // text_error_title are both absent, the message names btn_error.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_error;
      AppCompatButton btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_card_error;
      CardView layoutCardError = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardError == null) {
        break missingId;
      }

      id = R.id.text_error_description;
      AppCompatTextView textErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (textErrorDescription == null) {
        break missingId;
      }

      id = R.id.text_error_title;
      AppCompatTextView textErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textErrorTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException, even after all
      // children were found.
      return new LayoutErrorPopupBinding((FrameLayout) rootView, btnDialogClose, btnError,
          layoutBackground, layoutCardError, textErrorDescription, textErrorTitle);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
