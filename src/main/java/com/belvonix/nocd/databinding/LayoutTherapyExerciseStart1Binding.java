/*
 * Wraps layout_therapy_exercise_start_1: a continue button, a title text view and two included
 * sub-layouts, each bound through its own binding class. bind walks the four IDs in order. For
 * each include it finds the included root as a plain View and immediately passes it to
 * LayoutListviewBinding.bind or ToolbarBackThickWhiteBinding.bind, so nested binding happens
 * partway through the sequence rather than at the end. The holder is constructed only after all
 * four steps succeed.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapyExerciseStart1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Nested binding for the included list layout. Its getRoot gives the view found under
   * layout_listview.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Nested binding for the included toolbar, bound from the view with ID toolbar_layout.
   */
  @NonNull
  public final ToolbarBackThickWhiteBinding toolbarLayout;

  private LayoutTherapyExerciseStart1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull LayoutListviewBinding layoutListview,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarBackThickWhiteBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.layoutListview = layoutListview;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseStart1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree. The caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseStart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_therapy_exercise_start_1, parent, false);
    // A true flag with a null parent throws at addView. Otherwise the view is attached only after
    // inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseStart1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Binding the list include here, before text_title is checked, means any exception from
      // LayoutListviewBinding.bind escapes before text_title and toolbar_layout are ever looked
      // up.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // If toolbar_layout is absent while the earlier three exist, id ends as R.id.toolbar_layout,
      // and the list binding already built is discarded when the exception is thrown.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBackThickWhiteBinding binding_toolbarLayout = ToolbarBackThickWhiteBinding.bind(toolbarLayout);

      // Receives the nested bindings, not their views. The root is cast to FrameLayout here, as
      // the last step.
      return new LayoutTherapyExerciseStart1Binding((FrameLayout) rootView, btnContinue,
          binding_layoutListview, textTitle, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
