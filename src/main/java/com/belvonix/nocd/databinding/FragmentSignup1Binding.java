/*
 * Binds the fragment_signup_1 layout, which has a LinearLayout root, a next button, a Material
 * text field made of a TextInputLayout and a TextInputEditText, a disclaimer text view, and an
 * included thick back toolbar. inflate builds the tree and passes it to bind. bind resolves the
 * five children in order and wraps the toolbar include in ToolbarBackThickBinding. The first
 * missing child ends binding with a NullPointerException that names it.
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

public final class FragmentSignup1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The edit field and its TextInputLayout are looked up separately by their own ids, not derived
   * from each other.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout layoutEditText;

  @NonNull
  public final AppCompatTextView textDisclaimer;

  /**
   * A nested binding, so the toolbar's inner views are reached through it.
   */
  @NonNull
  public final ToolbarBackThickBinding toolbarLayout;

  /**
   * Called only from bind, after every argument has been checked.
   */
  private FragmentSignup1Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout layoutEditText,
      @NonNull AppCompatTextView textDisclaimer, @NonNull ToolbarBackThickBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editText = editText;
    this.layoutEditText = layoutEditText;
    this.textDisclaimer = textDisclaimer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignup1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not set from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A given parent is used for the root's layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_signup_1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignup1Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the id of the missing child here.
    int id;
    // A break skips the return and reaches the throw after the block.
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
      TextInputLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.text_disclaimer;
      // The assignment sets the lookup's type, so a view of another class under text_disclaimer
      // throws ClassCastException.
      AppCompatTextView textDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Binding the include checks its own children and can throw for one of them.
      ToolbarBackThickBinding binding_toolbarLayout = ToolbarBackThickBinding.bind(toolbarLayout);

      // Casting the root throws ClassCastException if it is not a LinearLayout. This only runs
      // after all lookups succeed.
      return new FragmentSignup1Binding((LinearLayout) rootView, btnNext, editText, layoutEditText,
          textDisclaimer, binding_toolbarLayout);
    }
    // Example: if btn_next is present but edit_text is absent, id still holds R.id.edit_text, so
    // the message names edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
