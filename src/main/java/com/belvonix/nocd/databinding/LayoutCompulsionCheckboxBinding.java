/*
 * Binds the compulsion checkbox screen, a ScrollView root with two buttons, a header image, title
 * and subtitle text, and three included sub-layouts. The sub-layouts are exposed as their own
 * binding objects rather than as raw views. bind walks the ids in a fixed order; for each include
 * it first finds the include's root view, then hands that view to the nested binding's bind before
 * moving on. A missing top-level id stops the walk and ends in a NullPointerException that names
 * it, so a returned instance has all eight public fields set.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutCompulsionCheckboxBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Holds a binding for the included listview layout instead of the View found under
   * layout_listview, so callers work through that binding's members.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final LayoutTipCardBinding layoutTipCard;

  @NonNull
  public final ImageView subtypeImageHeader;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutCompulsionCheckboxBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnNext,
      @NonNull LayoutListviewBinding layoutListview, @NonNull LayoutTipCardBinding layoutTipCard,
      @NonNull ImageView subtypeImageHeader, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNext = btnNext;
    this.layoutListview = layoutListview;
    this.layoutTipCard = layoutTipCard;
    this.subtypeImageHeader = subtypeImageHeader;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompulsionCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompulsionCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so inflate always passes false; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_compulsion_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompulsionCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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
      // Looked up as a plain View because the include's root type is decided by the included
      // layout; the typed wrapper comes from LayoutListviewBinding.bind below.
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Built before the next id is assigned; if this nested call throws, its own exception
      // propagates and the outer missing-id message is not produced.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      id = R.id.layout_tip_card;
      View layoutTipCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipCard == null) {
        break missingId;
      }
      LayoutTipCardBinding binding_layoutTipCard = LayoutTipCardBinding.bind(layoutTipCard);

      id = R.id.subtype_image_header;
      ImageView subtypeImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtypeImageHeader == null) {
        break missingId;
      }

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

      // Checked last, so when several ids are absent the exception names an earlier one; if both
      // btn_add and toolbar_therapy are missing, for example, it names btn_add.
      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      return new LayoutCompulsionCheckboxBinding((ScrollView) rootView, btnAdd, btnNext,
          binding_layoutListview, binding_layoutTipCard, subtypeImageHeader, textSubtitle,
          textTitle, binding_toolbarTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
