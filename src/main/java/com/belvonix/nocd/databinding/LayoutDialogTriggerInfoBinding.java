/*
 * Wraps the layout_dialog_trigger_info view tree: a FrameLayout root holding a close button, a
 * checkbox, a LinearLayout trigger section and two description texts. inflate builds the tree and
 * calls bind. bind finds each child by id in order and reuses the root itself as layoutDialog. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogTriggerInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CheckBox checkbox;

  /**
   * The same object as rootView: bind assigns the root here without any lookup, so both fields
   * always refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final LinearLayout layoutTrigger;

  @NonNull
  public final AppCompatTextView triggerPromptDescription;

  @NonNull
  public final AppCompatTextView triggerPromptDescription2;

  private LayoutDialogTriggerInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull CheckBox checkbox,
      @NonNull FrameLayout layoutDialog, @NonNull LinearLayout layoutTrigger,
      @NonNull AppCompatTextView triggerPromptDescription,
      @NonNull AppCompatTextView triggerPromptDescription2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.checkbox = checkbox;
    this.layoutDialog = layoutDialog;
    this.layoutTrigger = layoutTrigger;
    this.triggerPromptDescription = triggerPromptDescription;
    this.triggerPromptDescription2 = triggerPromptDescription2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTriggerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTriggerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, so bind receives the FrameLayout rather than
    // parent; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_dialog_trigger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTriggerInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is taken as layoutDialog directly instead of by id lookup, so this step cannot
      // break out of the block. It can only throw a ClassCastException when the root is not a
      // FrameLayout, and it runs before the remaining lookups.
      FrameLayout layoutDialog = (FrameLayout) rootView;

      id = R.id.layout_trigger;
      LinearLayout layoutTrigger = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrigger == null) {
        break missingId;
      }

      id = R.id.trigger_prompt_description;
      AppCompatTextView triggerPromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (triggerPromptDescription == null) {
        break missingId;
      }

      // This id is separate from trigger_prompt_description, and both texts must be present for
      // the binding to be built.
      id = R.id.trigger_prompt_description_2;
      AppCompatTextView triggerPromptDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (triggerPromptDescription2 == null) {
        break missingId;
      }

      return new LayoutDialogTriggerInfoBinding((FrameLayout) rootView, btnClose, checkbox,
          layoutDialog, layoutTrigger, triggerPromptDescription, triggerPromptDescription2);
    }
    // Example: with btn_close and checkbox present but layout_trigger missing, id is
    // R.id.layout_trigger here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
