/*
 * Binds the layout_add_exposure_1 screen, whose FrameLayout root holds add and next buttons, a
 * title, a subtitle and two included layouts, a list and a therapy toolbar. Each include is found
 * as a plain View and wrapped at once in its own nested binding, while the other children are kept
 * as typed views. bind resolves all six in order and either returns a full binding or throws
 * naming the first missing ID.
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

public final class LayoutAddExposure1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnNext1;

  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Nested binding for the toolbar include; its controls are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutAddExposure1Binding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull AppCompatButton btnNext1, @NonNull LayoutListviewBinding layoutListview,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNext1 = btnNext1;
    this.layoutListview = layoutListview;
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
  public static LayoutAddExposure1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddExposure1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new FrameLayout root is returned for bind; adding it to parent
    // happens below only on request.
    View root = inflater.inflate(R.layout.layout_add_exposure_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddExposure1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The next button sits under btn_next_1 here, not btn_next as on the compulsion screen,
      // which is why the field is btnNext1.
      id = R.id.btn_next_1;
      AppCompatButton btnNext1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext1 == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure later in this block discards it.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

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
      // The toolbar is the last child looked up, so it is bound only after every other child has
      // been found.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutAddExposure1Binding((FrameLayout) rootView, btnAdd, btnNext1,
          binding_layoutListview, textSubtitle, textTitle, binding_toolbarTherapy);
    }
    // A missing toolbar reports toolbar_therapy, because id was set to it just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
