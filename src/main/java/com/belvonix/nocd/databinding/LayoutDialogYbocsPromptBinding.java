/*
 * Wraps the layout_dialog_ybocs_prompt view tree: a FrameLayout root with a close button and three
 * included layouts. The includes are bound through LayoutDialogYbocsDiagnosisBinding,
 * LayoutDialogYbocsPromptNoBinding and LayoutDialogYbocsPromptYesBinding. inflate creates the tree
 * and calls bind, which finds the button, reuses the root as layoutDialog, then finds and binds
 * each include in turn. If any outer lookup fails, a NullPointerException names that id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogYbocsPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Refers to the same FrameLayout as rootView and is assigned in bind without a lookup.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final LayoutDialogYbocsDiagnosisBinding layoutDialogYbocsDiagnosis;

  @NonNull
  public final LayoutDialogYbocsPromptNoBinding layoutDialogYbocsPromptNo;

  @NonNull
  public final LayoutDialogYbocsPromptYesBinding layoutDialogYbocsPromptYes;

  private LayoutDialogYbocsPromptBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull FrameLayout layoutDialog,
      @NonNull LayoutDialogYbocsDiagnosisBinding layoutDialogYbocsDiagnosis,
      @NonNull LayoutDialogYbocsPromptNoBinding layoutDialogYbocsPromptNo,
      @NonNull LayoutDialogYbocsPromptYesBinding layoutDialogYbocsPromptYes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutDialog = layoutDialog;
    this.layoutDialogYbocsDiagnosis = layoutDialogYbocsDiagnosis;
    this.layoutDialogYbocsPromptNo = layoutDialogYbocsPromptNo;
    this.layoutDialogYbocsPromptYes = layoutDialogYbocsPromptYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogYbocsPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogYbocsPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself. Attachment, when asked for, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ybocs_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogYbocsPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A cast rather than a lookup. A root of another type throws ClassCastException here, before
      // any include is checked.
      FrameLayout layoutDialog = (FrameLayout) rootView;

      // The check-in layout uses this same include id, and both layouts pass the found view to the
      // same LayoutDialogYbocsDiagnosisBinding.bind.
      id = R.id.layout_dialog_ybocs_diagnosis;
      View layoutDialogYbocsDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogYbocsDiagnosis == null) {
        break missingId;
      }
      LayoutDialogYbocsDiagnosisBinding binding_layoutDialogYbocsDiagnosis = LayoutDialogYbocsDiagnosisBinding.bind(layoutDialogYbocsDiagnosis);

      // Each include is found and bound before the next is looked up, so if both prompt includes
      // are missing, only layout_dialog_ybocs_prompt_no is reported.
      id = R.id.layout_dialog_ybocs_prompt_no;
      View layoutDialogYbocsPromptNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogYbocsPromptNo == null) {
        break missingId;
      }
      LayoutDialogYbocsPromptNoBinding binding_layoutDialogYbocsPromptNo = LayoutDialogYbocsPromptNoBinding.bind(layoutDialogYbocsPromptNo);

      id = R.id.layout_dialog_ybocs_prompt_yes;
      View layoutDialogYbocsPromptYes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogYbocsPromptYes == null) {
        break missingId;
      }
      LayoutDialogYbocsPromptYesBinding binding_layoutDialogYbocsPromptYes = LayoutDialogYbocsPromptYesBinding.bind(layoutDialogYbocsPromptYes);

      return new LayoutDialogYbocsPromptBinding((FrameLayout) rootView, btnClose, layoutDialog,
          binding_layoutDialogYbocsDiagnosis, binding_layoutDialogYbocsPromptNo,
          binding_layoutDialogYbocsPromptYes);
    }
    // id is the last id set before the break, so the message names the outer lookup that failed.
    // Missing views inside the diagnosis include are reported from
    // LayoutDialogYbocsDiagnosisBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
