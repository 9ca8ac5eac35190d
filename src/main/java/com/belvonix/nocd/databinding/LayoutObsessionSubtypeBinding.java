/*
 * Binds the obsession subtype screen. It has the same ScrollView arrangement as the selection
 * screen, minus the next button and header image: title, subtitle and description texts, an add
 * button, and the list and toolbar includes. bind looks up each required ID in turn and delegates
 * the two includes to their own bindings. It returns a complete binding or throws. inflate is the
 * usual path into bind.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutObsessionSubtypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutObsessionSubtypeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAdd, @NonNull LayoutListviewBinding layoutListview,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutListview = layoutListview;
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
  public static LayoutObsessionSubtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObsessionSubtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout parameters. Attachment is deferred to
    // the addView below, which runs only for attachToParent true and then needs parent non-null.
    View root = inflater.inflate(R.layout.layout_obsession_subtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObsessionSubtypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_add, layout_listview, text_description, text_subtitle, text_title,
    // toolbar_therapy. Suppose the list include exists but lacks listview. The failure then comes
    // from LayoutListviewBinding.bind naming listview, before text_description is even looked up.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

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
      // As with the list include, only the toolbar's root is found here. Its inner views are
      // resolved by ToolbarTherapyBinding.bind.
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The root is cast to ScrollView only after every lookup has passed, so a wrong root type
      // shows up last.
      return new LayoutObsessionSubtypeBinding((ScrollView) rootView, btnAdd,
          binding_layoutListview, textDescription, textSubtitle, textTitle, binding_toolbarTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
