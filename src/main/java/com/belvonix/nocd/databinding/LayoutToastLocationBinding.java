/*
 * Binds a location prompt laid out in a LinearLayout: a header text, a message text, an exit image
 * button and an OK button. inflate hands off to bind, which resolves the four IDs in a fixed
 * order. It returns a binding only when all of them exist; otherwise it throws
 * NullPointerException with the missing ID's resource name.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutToastLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerMsg;

  @NonNull
  public final ImageButton toastLocationExit;

  @NonNull
  public final AppCompatButton toastLocationOk;

  @NonNull
  public final AppCompatTextView toastMsg;

  private LayoutToastLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView headerMsg, @NonNull ImageButton toastLocationExit,
      @NonNull AppCompatButton toastLocationOk, @NonNull AppCompatTextView toastMsg) {
    this.rootView = rootView;
    this.headerMsg = headerMsg;
    this.toastLocationExit = toastLocationExit;
    this.toastLocationOk = toastLocationOk;
    this.toastMsg = toastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastLocationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path, with id
    // already set to the view that was not found.
    missingId: {
      id = R.id.header_msg;
      AppCompatTextView headerMsg = ViewBindings.findChildViewById(rootView, id);
      if (headerMsg == null) {
        break missingId;
      }

      // The exit control is a plain ImageButton while OK is an AppCompatButton. The lookup result
      // is assigned to that declared type, so a view of another class under this ID fails with
      // ClassCastException.
      id = R.id.toast_location_exit;
      ImageButton toastLocationExit = ViewBindings.findChildViewById(rootView, id);
      if (toastLocationExit == null) {
        break missingId;
      }

      id = R.id.toast_location_ok;
      AppCompatButton toastLocationOk = ViewBindings.findChildViewById(rootView, id);
      if (toastLocationOk == null) {
        break missingId;
      }

      // Checked last, so if both toast_location_ok and toast_msg are missing, the message names
      // toast_location_ok.
      id = R.id.toast_msg;
      AppCompatTextView toastMsg = ViewBindings.findChildViewById(rootView, id);
      if (toastMsg == null) {
        break missingId;
      }

      return new LayoutToastLocationBinding((LinearLayout) rootView, headerMsg, toastLocationExit,
          toastLocationOk, toastMsg);
    }
    // Reached only from a break; id still holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
