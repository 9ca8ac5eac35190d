/*
 * Binds the layout_error_back layout: a LinearLayout root with an error button and an error text.
 * Either inflate overload inflates the root and passes it to bind. bind looks up both views by id
 * and throws a NullPointerException naming the first missing one. A built instance therefore
 * always has both fields non-null.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutErrorBackBinding implements ViewBinding {
  /**
   * Typed as LinearLayout by the cast in bind; any other root type throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnError;

  @NonNull
  public final AppCompatTextView textError;

  /**
   * The constructor is private, so bind is the only caller, after checking both views.
   */
  private LayoutErrorBackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnError,
      @NonNull AppCompatTextView textError) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_error_back, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBackBinding bind(@NonNull View rootView) {
    // Set before each lookup so the break path knows which id failed.
    int id;
    missingId: {
      // The button is looked up first, so it is reported if both views are absent.
      id = R.id.btn_error;
      AppCompatButton btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      return new LayoutErrorBackBinding((LinearLayout) rootView, btnError, textError);
    }
    // The resource name of the failing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
