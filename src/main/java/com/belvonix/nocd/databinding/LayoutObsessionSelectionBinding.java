/*
 * Binds the obsession selection screen: a ScrollView root with title, subtitle and description
 * texts, a header image, add and next buttons, and two included sub-layouts. bind resolves the
 * plain views directly. It hands the two included roots to LayoutListviewBinding.bind and
 * ToolbarTherapyBinding.bind, and stores the nested bindings as fields, so callers reach the list
 * through layoutListview.listview. Any missing view stops bind with an exception, so no partial
 * binding is returned.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutObsessionSelectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final ImageView subtypeImageHeader;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutObsessionSelectionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAdd, @NonNull Button btnNext,
      @NonNull LayoutListviewBinding layoutListview, @NonNull ImageView subtypeImageHeader,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNext = btnNext;
    this.layoutListview = layoutListview;
    this.subtypeImageHeader = subtypeImageHeader;
    this.textDescription = textDescription;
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
  public static LayoutObsessionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObsessionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout parameters. The root is attached afterwards by
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_obsession_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObsessionSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_add, btn_next, layout_listview, subtype_image_header,
    // text_description, text_subtitle, text_title, toolbar_therapy, and id is updated before each
    // one. If btn_next and text_title are both missing, the exception names btn_next.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      // The include is fetched as a plain View because only its root ID is known here. Its
      // children are checked by the nested bind call that follows. That call throws with the inner
      // ID, emptyElement or listview, rather than layout_listview, when one of them is absent.
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      id = R.id.subtype_image_header;
      ImageView subtypeImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtypeImageHeader == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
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

      id = R.id.toolbar_therapy;
      // The toolbar include is handled the same way: found by its root ID here, with its inner
      // checks left to ToolbarTherapyBinding.bind.
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The ScrollView cast runs only after all eight lookups and both nested binds have
      // succeeded.
      return new LayoutObsessionSelectionBinding((ScrollView) rootView, btnAdd, btnNext,
          binding_layoutListview, subtypeImageHeader, textDescription, textSubtitle, textTitle,
          binding_toolbarTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
