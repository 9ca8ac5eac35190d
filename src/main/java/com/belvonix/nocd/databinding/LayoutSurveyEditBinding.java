/*
 * Ties the layout_survey_edit layout to typed references for a LinearLayout root, a back
 * ImageButton, a next button, a Material TextInputEditText and a RelativeLayout toolbar container.
 * bind looks up the four ids in that order and builds the holder once all are found. Otherwise it
 * throws a NullPointerException naming the first absent id. Both inflate overloads route through
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.belvonix.nocd.R;

public final class LayoutSurveyEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Kept as a plain RelativeLayout reference rather than a nested binding, so only the container
   * itself is typed here.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  private LayoutSurveyEditBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnNext, @NonNull TextInputEditText editText,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.editText = editText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root is returned rather than the parent. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_survey_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is btn_back, btn_next, edit_text, toolbar_layout. A layout missing both
      // edit_text and toolbar_layout reports only edit_text.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The generic lookup is assigned to a TextInputEditText. A view with this id of another
      // class makes the assignment throw ClassCastException rather than break to the missing-id
      // path.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new LayoutSurveyEditBinding((LinearLayout) rootView, btnBack, btnNext, editText,
          toolbarLayout);
    }
    // Only reached after a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
