/*
 * Binds the layout_add_hierarchy screen: a LinearLayout root with a toolbar RelativeLayout, back
 * and tips image controls, an edit text, a title and an add button. bind checks six children in
 * the order add, back, tips, edit, title, toolbar and hands them together to the constructor. If
 * any is missing it throws NullPointerException naming the first absent ID instead of returning a
 * partial binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutAddHierarchyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddNew;

  /**
   * Typed as ImageButton, while btnTips is a plain ImageView; the layout must declare matching
   * types or the lookup fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnBackNew;

  @NonNull
  public final ImageView btnTips;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textTitleAdd;

  /**
   * The toolbar is kept as a plain RelativeLayout field rather than as a nested binding like the
   * exposure screen's toolbar.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  private LayoutAddHierarchyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddNew, @NonNull ImageButton btnBackNew,
      @NonNull ImageView btnTips, @NonNull AppCompatEditText editText,
      @NonNull AppCompatTextView textTitleAdd, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.btnBackNew = btnBackNew;
    this.btnTips = btnTips;
    this.editText = editText;
    this.textTitleAdd = textTitleAdd;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root is returned for bind and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_add_hierarchy, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two must be passed
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddHierarchyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_new;
      AppCompatButton btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.btn_back_new;
      ImageButton btnBackNew = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNew == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      ImageView btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The edit text is looked up between tips and title, so a layout missing both title and edit
      // text reports edit_text.
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_title_add;
      AppCompatTextView textTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAdd == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutAddHierarchyBinding((LinearLayout) rootView, btnAddNew, btnBackNew, btnTips,
          editText, textTitleAdd, toolbarLayout);
    }
    // id holds the last ID assigned before the break; for example, a missing toolbar_layout is
    // named only after the other five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
