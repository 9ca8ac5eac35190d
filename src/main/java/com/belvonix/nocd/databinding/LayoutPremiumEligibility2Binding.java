/*
 * Gives typed access to the views of the layout_premium_eligibility_2 layout: a ScrollView root
 * with a next button, an included toolbar, a spinner and two text views. Inflating goes through
 * inflate, which delegates to bind. bind verifies each required child, converts the toolbar to a
 * ToolbarSupportBinding and returns the filled instance. A missing child stops binding with a
 * NullPointerException whose message carries that child's resource name.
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

public final class LayoutPremiumEligibility2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext3;

  /**
   * Holds the toolbar's own binding; its inner views are reached through this field rather than
   * looked up here.
   */
  @NonNull
  public final ToolbarSupportBinding layoutToolbar;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final AppCompatTextView textTitle3;

  @NonNull
  public final AppCompatTextView textWarning3;

  private LayoutPremiumEligibility2Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNext3, @NonNull ToolbarSupportBinding layoutToolbar,
      @NonNull Spinner spinner3, @NonNull AppCompatTextView textTitle3,
      @NonNull AppCompatTextView textWarning3) {
    this.rootView = rootView;
    this.btnNext3 = btnNext3;
    this.layoutToolbar = layoutToolbar;
    this.spinner3 = spinner3;
    this.textTitle3 = textTitle3;
    this.textWarning3 = textWarning3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumEligibility2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the result is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumEligibility2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_eligibility_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumEligibility2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next_3;
      AppCompatButton btnNext3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext3 == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before spinner_3 is checked, so the toolbar binding is built even if a later lookup
      // then fails and the whole call throws.
      ToolbarSupportBinding binding_layoutToolbar = ToolbarSupportBinding.bind(layoutToolbar);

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

      return new LayoutPremiumEligibility2Binding((ScrollView) rootView, btnNext3,
          binding_layoutToolbar, spinner3, textTitle3, textWarning3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/text_warning_3 when that check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
