/*
 * Binds layout_dialog_sos_add_selector with the same five ids and view types as
 * LayoutDialogSosAddBinding: add and close buttons, an edit text, a title and a toolbar
 * RelativeLayout beneath a LinearLayout root. Either inflate overload leads into bind, which
 * returns a fully populated binding or throws a NullPointerException naming the first absent id. A
 * view inflated from the other layout would pass this bind too, since it has the same ids, types
 * and root class. So only the resource chosen in inflate ties this class to its layout.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogSosAddSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddNew;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private LayoutDialogSosAddSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddNew, @NonNull ImageButton btnClose,
      @NonNull AppCompatEditText editText, @NonNull AppCompatTextView textTitle,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.btnClose = btnClose;
    this.editText = editText;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSosAddSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSosAddSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens through addView below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_sos_add_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSosAddSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btn_add_new;
      AppCompatButton btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new LayoutDialogSosAddSelectorBinding((LinearLayout) rootView, btnAddNew, btnClose,
          editText, textTitle, toolbarLayout);
    }
    // If toolbar_layout is absent, for instance, this turns R.id.toolbar_layout into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
