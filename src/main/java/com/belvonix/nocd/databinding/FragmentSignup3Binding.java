/*
 * Binds the fragment_signup_3 layout: a LinearLayout root with a next button, a TextInputLayout
 * and its TextInputEditText, and an included thick back toolbar. inflate passes the new tree to
 * bind. bind resolves the four children in order, wraps the toolbar include in its own binding,
 * and throws a NullPointerException naming the first child it cannot find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvonix.nocd.R;

public final class FragmentSignup3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout layoutEditText;

  /**
   * A nested binding, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBackThickBinding toolbarLayout;

  /**
   * Only bind calls this, once every view is non-null.
   */
  private FragmentSignup3Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout layoutEditText,
      @NonNull ToolbarBackThickBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editText = editText;
    this.layoutEditText = layoutEditText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignup3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even if attaching is requested. The parent only sets layout params, and
    // the next step attaches.
    View root = inflater.inflate(R.layout.fragment_signup_3, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignup3Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves the missing child's id here.
    int id;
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
      // The lookup's type comes from the assignment, so a view of the wrong class under this id
      // throws ClassCastException.
      TextInputLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Binding the include checks its inner views and can throw for one of them.
      ToolbarBackThickBinding binding_toolbarLayout = ToolbarBackThickBinding.bind(toolbarLayout);

      // The root cast throws ClassCastException if the root is not a LinearLayout. It runs only
      // after all lookups pass.
      return new FragmentSignup3Binding((LinearLayout) rootView, btnNext, editText, layoutEditText,
          binding_toolbarLayout);
    }
    // Example: if edit_text is present but layout_edit_text is not, id still equals
    // R.id.layout_edit_text, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
