/*
 * Gives typed access to the views of the layout_premium_onboarding_3 layout: a ScrollView root
 * with a next button, a spinner, a title, a warning text and an included toolbar bound as
 * ToolbarTherapyBinding. inflate loads the layout and delegates to bind. bind checks the five
 * children in order and builds the instance only when all exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutPremiumOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext3;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final AppCompatTextView textTitle3;

  @NonNull
  public final AppCompatTextView textWarning3;

  /**
   * Holds the toolbar's nested binding, created in bind from the view found under toolbar_therapy.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutPremiumOnboarding3Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNext3, @NonNull Spinner spinner3,
      @NonNull AppCompatTextView textTitle3, @NonNull AppCompatTextView textWarning3,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext3 = btnNext3;
    this.spinner3 = spinner3;
    this.textTitle3 = textTitle3;
    this.textWarning3 = textWarning3;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here, but bind itself does not check which layout a view came
    // from, only that these ids exist below it.
    View root = inflater.inflate(R.layout.layout_premium_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumOnboarding3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids btn_next_3, spinner_3, text_title_3 and text_warning_3 are also looked up by the
      // binding for layout_premium_eligibility_2. Each search stays within rootView, so the shared
      // names do not mix views between the two layouts.
      id = R.id.btn_next_3;
      AppCompatButton btnNext3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext3 == null) {
        break missingId;
      }

      id = R.id.spinner_3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.text_title_3;
      AppCompatTextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle3 == null) {
        break missingId;
      }

      id = R.id.text_warning_3;
      AppCompatTextView textWarning3 = ViewBindings.findChildViewById(rootView, id);
      if (textWarning3 == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The toolbar is the last check, so a root missing only the toolbar fails after the four
      // plain views were already found.
      return new LayoutPremiumOnboarding3Binding((ScrollView) rootView, btnNext3, spinner3,
          textTitle3, textWarning3, binding_toolbarTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
