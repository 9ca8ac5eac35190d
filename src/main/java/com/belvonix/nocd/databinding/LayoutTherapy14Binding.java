/*
 * Ties the layout_therapy_1_4 layout to typed references for a FrameLayout root, a next button, a
 * DiscreteScrollView picker and a nested binding for the included therapy toolbar. bind finds
 * btn_next, item_picker and toolbar_therapy in that order and wraps the toolbar view through its
 * binding class. It then builds the holder, or throws naming the first id it could not find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class LayoutTherapy14Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Typed as DiscreteScrollView from an external library; the view found at item_picker must be
   * that class.
   */
  @NonNull
  public final DiscreteScrollView itemPicker;

  /**
   * Nested binding for the included toolbar, created from the view at toolbar_therapy.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTherapy14Binding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull DiscreteScrollView itemPicker, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.itemPicker = itemPicker;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapy14Binding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapy14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root itself is returned. attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_therapy_1_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapy14Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If btn_next is found but item_picker is absent, the message names item_picker and
      // toolbar_therapy is never searched.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.item_picker;
      // A view at this id of another class makes the typed assignment throw ClassCastException
      // instead of taking the missing-id path.
      DiscreteScrollView itemPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemPicker == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so it never receives null; its exceptions
      // propagate uncaught.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The FrameLayout cast throws ClassCastException if the layout's root is another type.
      return new LayoutTherapy14Binding((FrameLayout) rootView, btnNext, itemPicker,
          binding_toolbarTherapy);
    }
    // id still holds the id whose lookup failed, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
