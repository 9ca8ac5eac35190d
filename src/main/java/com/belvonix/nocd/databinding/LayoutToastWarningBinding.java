/*
 * Binds a warning message layout with a LinearLayout root, one continue button and one message
 * text view. bind, reached from both inflate overloads, looks up the button first and the text
 * second. It either returns a complete binding or throws naming the first one missing.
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

public final class LayoutToastWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatTextView textToastMessage;

  private LayoutToastWarningBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatTextView textToastMessage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.textToastMessage = textToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the layout's own root, which the
    // optional addView then attaches. A null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_toast_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastWarningBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. With btn_continue present and text_toast_message absent, the
    // break leaves id as R.id.text_toast_message for the message below.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.text_toast_message;
      AppCompatTextView textToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textToastMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutToastWarningBinding((LinearLayout) rootView, btnContinue, textToastMessage);
    }
    // getResourceName puts a readable name instead of the raw integer ID into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
