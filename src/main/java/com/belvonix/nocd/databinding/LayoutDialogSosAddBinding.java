/*
 * Binds layout_dialog_sos_add under a LinearLayout root, exposing an add button, a close button,
 * an edit text, a title and the toolbar RelativeLayout. inflate always routes through bind, which
 * finds each view by id in a fixed order and throws, naming the first id it cannot find.
 * LayoutDialogSosAddSelectorBinding looks up the same five ids with the same types from a
 * different layout resource. The two classes have identical fields but no common type beyond
 * ViewBinding.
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

public final class LayoutDialogSosAddBinding implements ViewBinding {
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
   * Private; reachable only through bind, once all five views are found.
   */
  private LayoutDialogSosAddBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDialogSosAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSosAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the view is attached by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_sos_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSosAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the view that was missing; e.g. with no edit_text, btn_add_new and
    // btn_close were found, id equals R.id.edit_text, and the message names it.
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutDialogSosAddBinding((LinearLayout) rootView, btnAddNew, btnClose, editText,
          textTitle, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
