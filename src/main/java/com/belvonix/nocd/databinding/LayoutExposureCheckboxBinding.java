/*
 * Wraps the exposure checkbox screen: a FrameLayout root with add and next buttons, title and
 * subtitle texts, and three included layouts: a list view, a tip card and the therapy toolbar.
 * inflate loads R.layout.layout_exposure_checkbox and delegates to bind. bind finds each view by
 * id and turns each included root into its nested binding right after finding it. Only when all
 * seven are resolved does the private constructor store them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutExposureCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Nested bindings for the included list, tip card and toolbar, each created from the included
   * root by its own bind.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final LayoutTipCardBinding layoutTipCard;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutExposureCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnNext,
      @NonNull LayoutListviewBinding layoutListview, @NonNull LayoutTipCardBinding layoutTipCard,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNext = btnNext;
    this.layoutListview = layoutListview;
    this.layoutTipCard = layoutTipCard;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExposureCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExposureCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attachment is left to the following check.
    View root = inflater.inflate(R.layout.layout_exposure_checkbox, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExposureCheckboxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one exits the block with its id.
    int id;
    // If layout_listview and text_title are both missing, the exception names layout_listview, the
    // earlier of the two.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // The nested bind runs before layout_tip_card is looked up, so an exception from
      // LayoutListviewBinding.bind surfaces before any later id is checked.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      id = R.id.layout_tip_card;
      View layoutTipCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipCard == null) {
        break missingId;
      }
      // The tip card is bound the same way, right after its root is found.
      LayoutTipCardBinding binding_layoutTipCard = LayoutTipCardBinding.bind(layoutTipCard);

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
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
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The root must be a FrameLayout for this cast; otherwise a ClassCastException is thrown
      // after every child was bound.
      return new LayoutExposureCheckboxBinding((FrameLayout) rootView, btnAdd, btnNext,
          binding_layoutListview, binding_layoutTipCard, textSubtitle, textTitle,
          binding_toolbarTherapy);
    }
    // id is the last value assigned before the break, naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
