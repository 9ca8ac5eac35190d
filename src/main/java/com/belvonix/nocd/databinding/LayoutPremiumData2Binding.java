/*
 * Gives typed access to the views of the layout_premium_data_2 layout, whose root is a ScrollView.
 * Both inflate overloads end in bind. bind finds each required child by id, hands the included
 * toolbar view to ToolbarSupportBinding.bind, and builds an instance holding all the references.
 * If any child is missing, bind throws a NullPointerException naming that id instead of returning
 * a partly filled binding.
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

public final class LayoutPremiumData2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext4;

  @NonNull
  public final ToolbarSupportBinding layoutToolbar;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final AppCompatTextView textTitle4;

  @NonNull
  public final AppCompatTextView textWarning4;

  private LayoutPremiumData2Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnNext4,
      @NonNull ToolbarSupportBinding layoutToolbar, @NonNull Spinner spinner4,
      @NonNull AppCompatTextView textTitle4, @NonNull AppCompatTextView textWarning4) {
    this.rootView = rootView;
    this.btnNext4 = btnNext4;
    this.layoutToolbar = layoutToolbar;
    this.spinner4 = spinner4;
    this.textTitle4 = textTitle4;
    this.textWarning4 = textWarning4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumData2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_data_2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. The inflater
    // call above never attaches, so the root is added here at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumData2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break from any failed check leaves id naming
    // the missing view for the message after the block. The checks run in a fixed order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.btn_next_4;
      AppCompatButton btnNext4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext4 == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarSupportBinding binding_layoutToolbar = ToolbarSupportBinding.bind(layoutToolbar);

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

      // The cast requires the given view to be a ScrollView. Any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new LayoutPremiumData2Binding((ScrollView) rootView, btnNext4,
          binding_layoutToolbar, spinner4, textTitle4, textWarning4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
