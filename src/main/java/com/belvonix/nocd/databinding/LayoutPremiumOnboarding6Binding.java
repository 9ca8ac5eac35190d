/*
 * Binds the sixth premium onboarding layout, exposing a next button, a FrameLayout container,
 * birthday, title and warning texts, and an included toolbar. The inflate overloads create the
 * tree from R.layout.layout_premium_onboarding_6 and delegate to bind, which is also the entry
 * point for an already inflated view. bind resolves each required child in turn and fails fast,
 * naming the first absent ID. It calls the constructor only with a fully populated set.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutPremiumOnboarding6Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext6;

  /**
   * Typed as FrameLayout, so the view under layout_selector must be a FrameLayout or subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutSelector;

  @NonNull
  public final AppCompatTextView textBirthday;

  @NonNull
  public final AppCompatTextView textTitle6;

  @NonNull
  public final AppCompatTextView textWarning6;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutPremiumOnboarding6Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNext6, @NonNull FrameLayout layoutSelector,
      @NonNull AppCompatTextView textBirthday, @NonNull AppCompatTextView textTitle6,
      @NonNull AppCompatTextView textWarning6, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext6 = btnNext6;
    this.layoutSelector = layoutSelector;
    this.textBirthday = textBirthday;
    this.textTitle6 = textTitle6;
    this.textWarning6 = textWarning6;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumOnboarding6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumOnboarding6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_onboarding_6, parent, false);
    // Attaching happens only after inflation, so the same root is returned wrapped in the binding
    // whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumOnboarding6Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed; with both text_birthday and text_warning_6 missing, id
    // holds text_birthday at the break because it is checked first.
    missingId: {
      id = R.id.btn_next_6;
      AppCompatButton btnNext6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext6 == null) {
        break missingId;
      }

      id = R.id.layout_selector;
      FrameLayout layoutSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelector == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      AppCompatTextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_title_6;
      AppCompatTextView textTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle6 == null) {
        break missingId;
      }

      id = R.id.text_warning_6;
      AppCompatTextView textWarning6 = ViewBindings.findChildViewById(rootView, id);
      if (textWarning6 == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The cast requires a ScrollView root; the exception path below is reached only for a
      // missing child, never for a wrong root type.
      return new LayoutPremiumOnboarding6Binding((ScrollView) rootView, btnNext6, layoutSelector,
          textBirthday, textTitle6, textWarning6, binding_toolbarTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
