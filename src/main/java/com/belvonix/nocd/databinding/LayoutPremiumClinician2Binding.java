/*
 * Binds the second premium clinician layout to typed fields: a FrameLayout root holding a card, a
 * DiscreteScrollView picker, a fade overlay, a found-text label and two included layouts. bind
 * searches each id in a fixed order and wraps each include in its own binding, the clinician
 * include in LayoutPremiumClinicianBinding and the toolbar in ToolbarSupportBinding. Callers reach
 * the views inside the includes through those nested objects. An id this class checks that is not
 * found ends in a NullPointerException that names it.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class LayoutPremiumClinician2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardPremiumClinician;

  @NonNull
  public final DiscreteScrollView itemPicker;

  @NonNull
  public final FrameLayout layoutFade;

  /**
   * Built by LayoutPremiumClinicianBinding.bind, so the included root must be a FrameLayout and
   * every id that class requires must be present inside the include.
   */
  @NonNull
  public final LayoutPremiumClinicianBinding layoutPremiumClinician;

  @NonNull
  public final AppCompatTextView textClinicianFound;

  @NonNull
  public final ToolbarSupportBinding toolbarLayout;

  private LayoutPremiumClinician2Binding(@NonNull FrameLayout rootView,
      @NonNull CardView cardPremiumClinician, @NonNull DiscreteScrollView itemPicker,
      @NonNull FrameLayout layoutFade,
      @NonNull LayoutPremiumClinicianBinding layoutPremiumClinician,
      @NonNull AppCompatTextView textClinicianFound, @NonNull ToolbarSupportBinding toolbarLayout) {
    this.rootView = rootView;
    this.cardPremiumClinician = cardPremiumClinician;
    this.itemPicker = itemPicker;
    this.layoutFade = layoutFade;
    this.layoutPremiumClinician = layoutPremiumClinician;
    this.textClinicianFound = textClinicianFound;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumClinician2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumClinician2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is manual, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_premium_clinician_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumClinician2Binding bind(@NonNull View rootView) {
    int id;
    // On the first failed lookup, id keeps that view's id and every lookup after it is skipped.
    missingId: {
      id = R.id.card_premium_clinician;
      CardView cardPremiumClinician = ViewBindings.findChildViewById(rootView, id);
      if (cardPremiumClinician == null) {
        break missingId;
      }

      id = R.id.item_picker;
      DiscreteScrollView itemPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemPicker == null) {
        break missingId;
      }

      id = R.id.layout_fade;
      FrameLayout layoutFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutFade == null) {
        break missingId;
      }

      id = R.id.layout_premium_clinician;
      View layoutPremiumClinician = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumClinician == null) {
        break missingId;
      }
      // This nested bind runs before text_clinician_found and toolbar_layout are searched, so if a
      // required view is missing inside the clinician include it throws from there with those two
      // ids still unchecked.
      LayoutPremiumClinicianBinding binding_layoutPremiumClinician = LayoutPremiumClinicianBinding.bind(layoutPremiumClinician);

      id = R.id.text_clinician_found;
      AppCompatTextView textClinicianFound = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianFound == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The clinician include also binds a view with the toolbar_layout id, so the view returned
      // here depends on which match the search reaches first in the tree.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarSupportBinding binding_toolbarLayout = ToolbarSupportBinding.bind(toolbarLayout);

      // The root must be a FrameLayout; the arguments follow the constructor's parameter order.
      return new LayoutPremiumClinician2Binding((FrameLayout) rootView, cardPremiumClinician,
          itemPicker, layoutFade, binding_layoutPremiumClinician, textClinicianFound,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
