/*
 * Ties the layout_therapy_1_2 layout to typed references for a ScrollView root, a next button, a
 * title text view, and nested bindings for the included list and therapy toolbar layouts. bind
 * searches btn_next, layout_listview, text_title and toolbar_therapy in that order. It wraps each
 * included view through its binding class as soon as it is found and throws on the first absent
 * id.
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

public final class LayoutTherapy12Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Holds the included list layout's binding, not its View, so list children are reached through
   * it.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Nested binding for the included toolbar, created from the view found at toolbar_therapy.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTherapy12Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnNext,
      @NonNull LayoutListviewBinding layoutListview, @NonNull AppCompatTextView textTitle,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutListview = layoutListview;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapy12Binding inflate(@NonNull LayoutInflater inflater) {
    // No-parent inflation: no container layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapy12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the root itself. attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_therapy_1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapy12Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With btn_next present but layout_listview and text_title both missing, the exception names
      // layout_listview, and later ids are never searched.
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
      // Runs as soon as the include is found, before text_title is looked up, so its failure would
      // surface ahead of a missing title.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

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
      // Final nested wrap; exceptions from it are not caught here.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The cast to ScrollView throws ClassCastException when the layout root is another type.
      return new LayoutTherapy12Binding((ScrollView) rootView, btnNext, binding_layoutListview,
          textTitle, binding_toolbarTherapy);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
