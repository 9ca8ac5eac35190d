/*
 * Ties the layout_survey_3 layout to typed references: a ScrollView root, add and next buttons, a
 * nested binding for the included list layout, and a title text view. bind checks the four ids in
 * declaration order and stops at the first absent one. bind wraps the included view before the
 * title lookup, so a failure inside that nested bind surfaces first, even if text_title is also
 * missing.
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

public final class LayoutSurvey3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd3;

  @NonNull
  public final AppCompatButton btnNext3;

  /**
   * Stored as the included layout's binding rather than its root View, so callers reach the list's
   * children through it.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutSurvey3Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnAdd3,
      @NonNull AppCompatButton btnNext3, @NonNull LayoutListviewBinding layoutListview,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnAdd3 = btnAdd3;
    this.btnNext3 = btnNext3;
    this.layoutListview = layoutListview;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurvey3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: layout params from a container are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurvey3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the layout's own root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_survey_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurvey3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error. For example, if btn_add_3 is present and btn_next_3 is
      // absent, the message names btn_next_3, and layout_listview and text_title are never
      // searched.
      id = R.id.btn_add_3;
      AppCompatButton btnAdd3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd3 == null) {
        break missingId;
      }

      id = R.id.btn_next_3;
      AppCompatButton btnNext3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext3 == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Called right after the include is found and before text_title is looked up, so any
      // exception from the nested bind comes out before the title check.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if the layout's root is some other type.
      return new LayoutSurvey3Binding((ScrollView) rootView, btnAdd3, btnNext3,
          binding_layoutListview, textTitle);
    }
    // id holds the last id assigned before the break, which is exactly the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
