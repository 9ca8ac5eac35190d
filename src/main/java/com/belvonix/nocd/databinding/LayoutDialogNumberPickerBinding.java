/*
 * Gives typed access to a dialog layout holding a single NumberPicker from the
 * com.shawnlin.numberpicker library inside a FrameLayout root. inflate builds the view tree and
 * passes it to bind, and bind fails with a NullPointerException naming number_picker when that
 * view is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;
import com.belvonix.nocd.R;

public final class LayoutDialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  private LayoutDialogNumberPickerBinding(@NonNull FrameLayout rootView,
      @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached in the next step, and only
    // if requested.
    View root = inflater.inflate(R.layout.layout_dialog_number_picker, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNumberPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a FrameLayout.
      return new LayoutDialogNumberPickerBinding((FrameLayout) rootView, numberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
