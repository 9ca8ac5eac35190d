/*
 * Ties the layout_therapy_1_1 layout to typed references: a ScrollView root, add and next buttons,
 * subtitle and title text views, and nested bindings for the included list and therapy toolbar
 * layouts. bind checks six ids in a fixed order. The two included views are each wrapped by their
 * own binding class's bind right after they are found, and the holder is built only after every
 * lookup has succeeded.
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

public final class LayoutTherapy11Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd1;

  @NonNull
  public final AppCompatButton btnNext1;

  /**
   * Nested binding for the included list layout; its children are reached through this object
   * rather than through a raw View.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Nested binding for the included toolbar layout, built from the view found at toolbar_therapy.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTherapy11Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnAdd1,
      @NonNull AppCompatButton btnNext1, @NonNull LayoutListviewBinding layoutListview,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd1 = btnAdd1;
    this.btnNext1 = btnNext1;
    this.layoutListview = layoutListview;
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
  public static LayoutTherapy11Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapy11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root itself. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_therapy_1_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapy11Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried in the order btn_add_1, btn_next_1, layout_listview, text_subtitle,
      // text_title, toolbar_therapy. For example, if only toolbar_therapy is absent,
      // LayoutListviewBinding.bind has already run, and the exception then names toolbar_therapy.
      id = R.id.btn_add_1;
      AppCompatButton btnAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd1 == null) {
        break missingId;
      }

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
      // Runs before text_subtitle is looked up, so an exception thrown inside it takes precedence
      // over any later missing id.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      // Subtitle and title are separate ids; each must be present on its own, and a missing
      // subtitle is reported before the title is checked.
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
      // The last step before construction; anything it throws passes out of this bind uncaught.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The ScrollView cast throws ClassCastException if the layout root has another type.
      return new LayoutTherapy11Binding((ScrollView) rootView, btnAdd1, btnNext1,
          binding_layoutListview, textSubtitle, textTitle, binding_toolbarTherapy);
    }
    // id holds the id whose lookup returned null, because each failure breaks out immediately
    // after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
