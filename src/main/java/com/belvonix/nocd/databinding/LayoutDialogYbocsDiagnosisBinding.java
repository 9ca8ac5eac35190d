/*
 * Wraps the layout_dialog_ybocs_diagnosis view tree: a LinearLayout root with no and yes buttons
 * and a title text. It is used on its own through inflate and also as a nested part, since the
 * check-in and prompt bindings call its bind on their included view. bind finds the three children
 * in order and throws a NullPointerException naming the first missing id.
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

public final class LayoutDialogYbocsDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton ybocsDiagnosisButtonNo;

  @NonNull
  public final AppCompatButton ybocsDiagnosisButtonYes;

  @NonNull
  public final AppCompatTextView ybocsDiagnosisTitle;

  private LayoutDialogYbocsDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton ybocsDiagnosisButtonNo,
      @NonNull AppCompatButton ybocsDiagnosisButtonYes,
      @NonNull AppCompatTextView ybocsDiagnosisTitle) {
    this.rootView = rootView;
    this.ybocsDiagnosisButtonNo = ybocsDiagnosisButtonNo;
    this.ybocsDiagnosisButtonYes = ybocsDiagnosisButtonYes;
    this.ybocsDiagnosisTitle = ybocsDiagnosisTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogYbocsDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogYbocsDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's LinearLayout root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.layout_dialog_ybocs_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogYbocsDiagnosisBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    // When bind is called from an outer binding, rootView is the included view. These ids must
    // therefore sit under that include, not elsewhere in the outer layout.
    missingId: {
      id = R.id.ybocs_diagnosis_button_no;
      AppCompatButton ybocsDiagnosisButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (ybocsDiagnosisButtonNo == null) {
        break missingId;
      }

      id = R.id.ybocs_diagnosis_button_yes;
      AppCompatButton ybocsDiagnosisButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (ybocsDiagnosisButtonYes == null) {
        break missingId;
      }

      id = R.id.ybocs_diagnosis_title;
      AppCompatTextView ybocsDiagnosisTitle = ViewBindings.findChildViewById(rootView, id);
      if (ybocsDiagnosisTitle == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookups, so an include whose root has another type
      // passes the id checks and then throws ClassCastException.
      return new LayoutDialogYbocsDiagnosisBinding((LinearLayout) rootView, ybocsDiagnosisButtonNo,
          ybocsDiagnosisButtonYes, ybocsDiagnosisTitle);
    }
    // Example: if both buttons are found but ybocs_diagnosis_title is missing, id stays at
    // R.id.ybocs_diagnosis_title, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
