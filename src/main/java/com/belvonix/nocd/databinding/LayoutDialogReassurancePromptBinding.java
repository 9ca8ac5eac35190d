/*
 * Binds the reassurance prompt dialog: an action button, four checkboxes and four LinearLayouts
 * named after the checkboxes, all found by id under a FrameLayout root. bind checks them in a
 * fixed order and throws on the first one absent, naming it. The layoutDialog field is not looked
 * up at all: it is the root itself, cast to FrameLayout, so that field and getRoot return the same
 * object.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogReassurancePromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  /**
   * Same object as rootView; bind assigns it from the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final LinearLayout layoutReassuranceCheckbox1;

  @NonNull
  public final LinearLayout layoutReassuranceCheckbox2;

  @NonNull
  public final LinearLayout layoutReassuranceCheckbox3;

  @NonNull
  public final LinearLayout layoutReassuranceCheckbox4;

  /**
   * Private; bind is the only caller, so none of the eleven fields is ever null.
   */
  private LayoutDialogReassurancePromptBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2,
      @NonNull CheckBox checkbox3, @NonNull CheckBox checkbox4, @NonNull FrameLayout layoutDialog,
      @NonNull LinearLayout layoutReassuranceCheckbox1,
      @NonNull LinearLayout layoutReassuranceCheckbox2,
      @NonNull LinearLayout layoutReassuranceCheckbox3,
      @NonNull LinearLayout layoutReassuranceCheckbox4) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.layoutDialog = layoutDialog;
    this.layoutReassuranceCheckbox1 = layoutReassuranceCheckbox1;
    this.layoutReassuranceCheckbox2 = layoutReassuranceCheckbox2;
    this.layoutReassuranceCheckbox3 = layoutReassuranceCheckbox3;
    this.layoutReassuranceCheckbox4 = layoutReassuranceCheckbox4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogReassurancePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogReassurancePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done by addView below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_reassurance_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogReassurancePromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that a break leaves it on the failing view; e.g. if
    // checkbox_3 is missing, checkboxes 1 and 2 were found, id is R.id.checkbox_3, and the
    // exception names it.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.checkbox_1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      CheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      CheckBox checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched: ViewBindings.findChildViewById looks
      // only through the root's descendants, so it would never return the root itself. The cast
      // fails here, before the remaining lookups, if the root is not a FrameLayout.
      FrameLayout layoutDialog = (FrameLayout) rootView;

      id = R.id.layout_reassurance_checkbox_1;
      LinearLayout layoutReassuranceCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReassuranceCheckbox1 == null) {
        break missingId;
      }

      id = R.id.layout_reassurance_checkbox_2;
      LinearLayout layoutReassuranceCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReassuranceCheckbox2 == null) {
        break missingId;
      }

      id = R.id.layout_reassurance_checkbox_3;
      LinearLayout layoutReassuranceCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReassuranceCheckbox3 == null) {
        break missingId;
      }

      id = R.id.layout_reassurance_checkbox_4;
      LinearLayout layoutReassuranceCheckbox4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReassuranceCheckbox4 == null) {
        break missingId;
      }

      // rootView is cast again here, but by this point a root of any other class has already
      // failed at the earlier cast.
      return new LayoutDialogReassurancePromptBinding((FrameLayout) rootView, btnAction, checkbox1,
          checkbox2, checkbox3, checkbox4, layoutDialog, layoutReassuranceCheckbox1,
          layoutReassuranceCheckbox2, layoutReassuranceCheckbox3, layoutReassuranceCheckbox4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
