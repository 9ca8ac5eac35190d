/*
 * Wraps the ERP radio exposure screen: a FrameLayout root with a title, a tip text, a
 * RecyclerView, a next button and the included therapy toolbar. inflate loads
 * R.layout.layout_exposure_erp_radio and passes the root to bind, which checks four direct
 * children and the toolbar root in a fixed order. The toolbar root is then bound through
 * ToolbarTherapyBinding.bind and stored as that nested binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutExposureErpRadioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textTip;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutExposureErpRadioBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textTip, @NonNull AppCompatTextView textTitle,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
    this.textTip = textTip;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExposureErpRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExposureErpRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent;
    // adding it is done separately.
    View root = inflater.inflate(R.layout.layout_exposure_erp_radio, parent, false);
    // parent must be non-null when attachToParent is true; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExposureErpRadioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one exits the block with its id.
    int id;
    // If text_tip and toolbar_therapy are both missing, the message names text_tip, the one
    // checked first.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as is, without the message built at the end
      // of this method.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The root must be a FrameLayout; any other type throws a ClassCastException here.
      return new LayoutExposureErpRadioBinding((FrameLayout) rootView, btnNext, recyclerView,
          textTip, textTitle, binding_toolbarTherapy);
    }
    // id holds the lookup that failed, reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
