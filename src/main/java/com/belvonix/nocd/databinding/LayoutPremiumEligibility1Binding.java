/*
 * Gives typed access to the views of the layout_premium_eligibility_1 layout, rooted in a
 * ScrollView. bind is the single place where lookups happen: both inflate overloads call it after
 * inflating. It checks six children in a fixed order and turns the included toolbar into a
 * ToolbarSupportBinding along the way. The resulting instance only holds references; it adds no
 * listeners and keeps no other state.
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

public final class LayoutPremiumEligibility1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext6;

  /**
   * Exposed as a plain FrameLayout, so any children it has are not bound here.
   */
  @NonNull
  public final FrameLayout layoutSelector;

  @NonNull
  public final ToolbarSupportBinding layoutToolbar;

  @NonNull
  public final AppCompatTextView textBirthday;

  @NonNull
  public final AppCompatTextView textTitle6;

  @NonNull
  public final AppCompatTextView textWarning6;

  private LayoutPremiumEligibility1Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNext6, @NonNull FrameLayout layoutSelector,
      @NonNull ToolbarSupportBinding layoutToolbar, @NonNull AppCompatTextView textBirthday,
      @NonNull AppCompatTextView textTitle6, @NonNull AppCompatTextView textWarning6) {
    this.rootView = rootView;
    this.btnNext6 = btnNext6;
    this.layoutSelector = layoutSelector;
    this.layoutToolbar = layoutToolbar;
    this.textBirthday = textBirthday;
    this.textTitle6 = textTitle6;
    this.textWarning6 = textWarning6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumEligibility1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumEligibility1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params of the root; attaching is left to the flag below.
    // Passing a parent with attachToParent false therefore yields a root sized for that parent but
    // not added to it.
    View root = inflater.inflate(R.layout.layout_premium_eligibility_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumEligibility1Binding bind(@NonNull View rootView) {
    int id;
    // All lookups sit inside this labeled block so that one shared exit path after the block can
    // build the error for whichever check broke out.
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

      // The id layout_toolbar is also looked up by other bindings. Lookups here search within
      // rootView, so the same id in another layout does not interfere.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarSupportBinding binding_layoutToolbar = ToolbarSupportBinding.bind(layoutToolbar);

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

      return new LayoutPremiumEligibility1Binding((ScrollView) rootView, btnNext6, layoutSelector,
          binding_layoutToolbar, textBirthday, textTitle6, textWarning6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
