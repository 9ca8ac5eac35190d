/*
 * Binds the views of the fourth premium onboarding layout to typed, final fields so callers avoid
 * repeated lookups. Either inflate overload builds the tree from
 * R.layout.layout_premium_onboarding_4 and hands its root to bind. bind resolves every required
 * child by ID, wraps the included toolbar in its own binding, and only then calls the private
 * constructor. A caller can also call bind directly on a tree it already holds; the result keeps
 * references only and has no other state.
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

public final class LayoutPremiumOnboarding4Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext4;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final AppCompatTextView textTitle4;

  @NonNull
  public final AppCompatTextView textWarning4;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's children are reached through
   * this object.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutPremiumOnboarding4Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNext4, @NonNull Spinner spinner4,
      @NonNull AppCompatTextView textTitle4, @NonNull AppCompatTextView textWarning4,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext4 = btnNext4;
    this.spinner4 = spinner4;
    this.textTitle4 = textTitle4;
    this.textWarning4 = textWarning4;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumOnboarding4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumOnboarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater take layout params from
    // the parent without adding the view; addView then does the attach, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_premium_onboarding_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumOnboarding4Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order; if spinner_4 is absent, the exception reports spinner_4 even when later views
    // are absent too.
    missingId: {
      id = R.id.btn_next_4;
      AppCompatButton btnNext4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext4 == null) {
        break missingId;
      }

      id = R.id.spinner_4;
      Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
      if (spinner4 == null) {
        break missingId;
      }

      id = R.id.text_title_4;
      AppCompatTextView textTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle4 == null) {
        break missingId;
      }

      id = R.id.text_warning_4;
      AppCompatTextView textWarning4 = ViewBindings.findChildViewById(rootView, id);
      if (textWarning4 == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The cast requires the layout's root to be a ScrollView; any other root type fails here
      // with ClassCastException.
      return new LayoutPremiumOnboarding4Binding((ScrollView) rootView, btnNext4, spinner4,
          textTitle4, textWarning4, binding_toolbarTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
