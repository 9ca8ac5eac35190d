/*
 * Inflates or wraps the therapy exercise start screen and looks up its two buttons and its toolbar
 * include, keeping them in final fields for the caller. Both inflate overloads end in bind. bind
 * finds each child by ID in a fixed order and either returns a fully filled binding or throws
 * naming the first ID it could not find, so a caller never gets a partly bound object.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapyExerciseStart2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ToolbarBackThickWhiteBinding toolbarLayout;

  private LayoutTherapyExerciseStart2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnContinue,
      @NonNull ToolbarBackThickWhiteBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnContinue = btnContinue;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyExerciseStart2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyExerciseStart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false so the call returns the inflated root rather than the parent. Attaching is then
    // done by hand, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_therapy_exercise_start_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyExerciseStart2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block id still holds the
    // ID that failed. For example, if btn_action exists but btn_continue does not, the exception
    // names btn_continue and toolbar_layout is never searched.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is handed to that layout's own binding
      // class instead of being stored as a plain view.
      ToolbarBackThickWhiteBinding binding_toolbarLayout = ToolbarBackThickWhiteBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a FrameLayout; a root of another type fails with
      // ClassCastException after all children were found.
      return new LayoutTherapyExerciseStart2Binding((FrameLayout) rootView, btnAction, btnContinue,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
