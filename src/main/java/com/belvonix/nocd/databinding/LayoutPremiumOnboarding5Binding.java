/*
 * Binds the fifth premium onboarding layout, which has two text-input widgets each with an edit
 * field, a title, a next button and an included toolbar. Inflation goes through the three-argument
 * inflate, which feeds the root into bind. bind checks seven required views in a fixed order and
 * builds the instance only when all are found. The fields are final and public, so a caller reads
 * them directly after one bind call, and nothing is looked up again later.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvonix.nocd.R;

public final class LayoutPremiumOnboarding5Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext5;

  /**
   * Found by its own ID independently of textwidgetFirstname, so bind does not check that this
   * field sits inside that widget.
   */
  @NonNull
  public final TextInputEditText editFirstname;

  @NonNull
  public final TextInputEditText editLastname;

  @NonNull
  public final AppCompatTextView textTitle5;

  @NonNull
  public final TextInputLayout textwidgetFirstname;

  @NonNull
  public final TextInputLayout textwidgetLastname;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutPremiumOnboarding5Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNext5, @NonNull TextInputEditText editFirstname,
      @NonNull TextInputEditText editLastname, @NonNull AppCompatTextView textTitle5,
      @NonNull TextInputLayout textwidgetFirstname, @NonNull TextInputLayout textwidgetLastname,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext5 = btnNext5;
    this.editFirstname = editFirstname;
    this.editLastname = editLastname;
    this.textTitle5 = textTitle5;
    this.textwidgetFirstname = textwidgetFirstname;
    this.textwidgetLastname = textwidgetLastname;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumOnboarding5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumOnboarding5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false and adding the view afterwards gives one path for both cases;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_premium_onboarding_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumOnboarding5Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failure: any null result breaks out with id
    // still set to the ID just searched.
    missingId: {
      id = R.id.btn_next_5;
      AppCompatButton btnNext5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext5 == null) {
        break missingId;
      }

      id = R.id.edit_firstname;
      TextInputEditText editFirstname = ViewBindings.findChildViewById(rootView, id);
      if (editFirstname == null) {
        break missingId;
      }

      id = R.id.edit_lastname;
      TextInputEditText editLastname = ViewBindings.findChildViewById(rootView, id);
      if (editLastname == null) {
        break missingId;
      }

      id = R.id.text_title_5;
      AppCompatTextView textTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle5 == null) {
        break missingId;
      }

      id = R.id.textwidget_firstname;
      TextInputLayout textwidgetFirstname = ViewBindings.findChildViewById(rootView, id);
      if (textwidgetFirstname == null) {
        break missingId;
      }

      id = R.id.textwidget_lastname;
      TextInputLayout textwidgetLastname = ViewBindings.findChildViewById(rootView, id);
      if (textwidgetLastname == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      // The toolbar is found as a plain View because its children are bound by
      // ToolbarTherapyBinding.bind, and that result is stored instead of the view.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      return new LayoutPremiumOnboarding5Binding((ScrollView) rootView, btnNext5, editFirstname,
          editLastname, textTitle5, textwidgetFirstname, textwidgetLastname, binding_toolbarTherapy);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // edit_lastname is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
