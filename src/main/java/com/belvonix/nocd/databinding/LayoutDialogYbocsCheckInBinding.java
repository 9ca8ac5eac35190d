/*
 * Wraps the layout_dialog_ybocs_check_in view tree: a FrameLayout root with a close button and two
 * included layouts, bound through LayoutDialogYbocsDiagnosisBinding and
 * LayoutDialogYbocsReminderBinding. bind finds the button and takes the root as layoutDialog. It
 * then finds each include and passes it to that binding's bind, so the outer wrapper holds ready
 * nested wrappers. Any missing outer id ends in a NullPointerException naming it.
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

public final class LayoutDialogYbocsCheckInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * The same FrameLayout as rootView; bind assigns the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final LayoutDialogYbocsDiagnosisBinding layoutDialogYbocsDiagnosis;

  @NonNull
  public final LayoutDialogYbocsReminderBinding layoutDialogYbocsReminder;

  private LayoutDialogYbocsCheckInBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull FrameLayout layoutDialog,
      @NonNull LayoutDialogYbocsDiagnosisBinding layoutDialogYbocsDiagnosis,
      @NonNull LayoutDialogYbocsReminderBinding layoutDialogYbocsReminder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutDialog = layoutDialog;
    this.layoutDialogYbocsDiagnosis = layoutDialogYbocsDiagnosis;
    this.layoutDialogYbocsReminder = layoutDialogYbocsReminder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogYbocsCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogYbocsCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_ybocs_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogYbocsCheckInBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      FrameLayout layoutDialog = (FrameLayout) rootView;

      // The include is found by its id in this layout and then bound as a separate tree.
      // LayoutDialogYbocsDiagnosisBinding.bind then looks up its two buttons and title beneath
      // that view, and throws by itself if one is missing.
      id = R.id.layout_dialog_ybocs_diagnosis;
      View layoutDialogYbocsDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogYbocsDiagnosis == null) {
        break missingId;
      }
      LayoutDialogYbocsDiagnosisBinding binding_layoutDialogYbocsDiagnosis = LayoutDialogYbocsDiagnosisBinding.bind(layoutDialogYbocsDiagnosis);

      id = R.id.layout_dialog_ybocs_reminder;
      // The reminder include is tried only after the diagnosis include has been fully bound, so a
      // missing view inside the diagnosis include is reported before this id is checked.
      View layoutDialogYbocsReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogYbocsReminder == null) {
        break missingId;
      }
      LayoutDialogYbocsReminderBinding binding_layoutDialogYbocsReminder = LayoutDialogYbocsReminderBinding.bind(layoutDialogYbocsReminder);

      return new LayoutDialogYbocsCheckInBinding((FrameLayout) rootView, btnClose, layoutDialog,
          binding_layoutDialogYbocsDiagnosis, binding_layoutDialogYbocsReminder);
    }
    // id is the last one tried. A missing layout_dialog_ybocs_reminder yields its name here, while
    // missing views inside the diagnosis include are thrown earlier from that binding's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
