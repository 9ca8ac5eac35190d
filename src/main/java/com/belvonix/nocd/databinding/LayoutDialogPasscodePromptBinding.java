/*
 * Gives typed access to a passcode prompt dialog's action, close and continue buttons under a
 * ScrollView root. inflate creates the tree, attaches it to a parent only when asked, and calls
 * bind. bind resolves the three buttons in order and stops at the first missing one, reporting its
 * resource name in a NullPointerException, so an instance never holds a null button.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogPasscodePromptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  private LayoutDialogPasscodePromptBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAction, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnContinue) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPasscodePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPasscodePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so a caller that asks for attachment gets exactly one addView call below.
    View root = inflater.inflate(R.layout.layout_dialog_passcode_prompt, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPasscodePromptBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: for example, if both btn_close and
    // btn_continue are absent, only btn_close is named.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new LayoutDialogPasscodePromptBinding((ScrollView) rootView, btnAction, btnClose,
          btnContinue);
    }
    // Turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
