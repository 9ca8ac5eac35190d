/*
 * Binds the fragment_signup_2 layout. Its LinearLayout root holds a next button, a TextInputLayout
 * with its TextInputEditText, a description text view, and an included thick back toolbar. Both
 * inflate overloads end in bind. bind looks up the five children in field order, wraps the toolbar
 * include in ToolbarBackThickBinding, and builds the instance only when each one is found.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvonix.nocd.R;

public final class FragmentSignup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout layoutEditText;

  /**
   * Looked up under text_description. A view of a class other than AppCompatTextView there throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textDescription;

  /**
   * The included toolbar's views are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBackThickBinding toolbarLayout;

  /**
   * Private. bind is the only caller, after all null checks pass.
   */
  private FragmentSignup2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout layoutEditText,
      @NonNull AppCompatTextView textDescription, @NonNull ToolbarBackThickBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editText = editText;
    this.layoutEditText = layoutEditText;
    this.textDescription = textDescription;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot in every case. The parent only contributes layout params, and
    // the addView below attaches.
    View root = inflater.inflate(R.layout.fragment_signup_2, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignup2Binding bind(@NonNull View rootView) {
    // Holds the most recent id searched for, which is the missing one once a break occurs.
    int id;
    // Breaking leaves the block and skips the return, leading to the throw.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_edit_text;
      // The target type comes from the assignment, so a view of another class under this id throws
      // ClassCastException.
      TextInputLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind can itself throw if a view inside the toolbar include is missing.
      ToolbarBackThickBinding binding_toolbarLayout = ToolbarBackThickBinding.bind(toolbarLayout);

      // The root cast throws ClassCastException for a root that is not a LinearLayout. It runs
      // only after all five lookups succeed.
      return new FragmentSignup2Binding((LinearLayout) rootView, btnNext, editText, layoutEditText,
          textDescription, binding_toolbarLayout);
    }
    // Example: with toolbar_layout absent, id equals R.id.toolbar_layout when the break happens,
    // so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
