/*
 * Binds the first premium data form to typed fields: a ScrollView root with a title, a next
 * button, first and last name inputs and an included toolbar. inflate builds the tree and calls
 * bind, which searches each id in a fixed order and wraps the toolbar include in
 * ToolbarSupportBinding. It throws a NullPointerException naming the first of its ids it cannot
 * find. Each name input is bound twice, once as the TextInputEditText and once as a
 * TextInputLayout, under separate ids and fields.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvonix.nocd.R;

public final class LayoutPremiumData1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext5;

  @NonNull
  public final TextInputEditText editFirstname;

  @NonNull
  public final TextInputEditText editLastname;

  @NonNull
  public final ToolbarSupportBinding layoutToolbar;

  @NonNull
  public final AppCompatTextView textTitle5;

  @NonNull
  public final TextInputLayout textwidgetFirstname;

  @NonNull
  public final TextInputLayout textwidgetLastname;

  /**
   * Private, so instances come only from bind once every lookup and the nested toolbar bind have
   * returned.
   */
  private LayoutPremiumData1Binding(@NonNull ScrollView rootView, @NonNull Button btnNext5,
      @NonNull TextInputEditText editFirstname, @NonNull TextInputEditText editLastname,
      @NonNull ToolbarSupportBinding layoutToolbar, @NonNull AppCompatTextView textTitle5,
      @NonNull TextInputLayout textwidgetFirstname, @NonNull TextInputLayout textwidgetLastname) {
    this.rootView = rootView;
    this.btnNext5 = btnNext5;
    this.editFirstname = editFirstname;
    this.editLastname = editLastname;
    this.layoutToolbar = layoutToolbar;
    this.textTitle5 = textTitle5;
    this.textwidgetFirstname = textwidgetFirstname;
    this.textwidgetLastname = textwidgetLastname;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumData1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumData1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_premium_data_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumData1Binding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out with id still set; e.g. if btn_next_5 and edit_firstname are found but
    // edit_lastname is not, the message names edit_lastname and the later ids are not searched.
    missingId: {
      id = R.id.btn_next_5;
      Button btnNext5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext5 == null) {
        break missingId;
      }

      id = R.id.edit_firstname;
      TextInputEditText editFirstname = ViewBindings.findChildViewById(rootView, id);
      if (editFirstname == null) {
        break missingId;
      }

      id = R.id.edit_lastname;
      TextInputEditText editLastname = ViewBindings.findChildViewById(rootView, id);
      if (editLastname == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before text_title_5 and the two text widgets are searched, so if this nested bind
      // throws, those lookups never happen.
      ToolbarSupportBinding binding_layoutToolbar = ToolbarSupportBinding.bind(layoutToolbar);

      id = R.id.text_title_5;
      AppCompatTextView textTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle5 == null) {
        break missingId;
      }

      id = R.id.textwidget_firstname;
      TextInputLayout textwidgetFirstname = ViewBindings.findChildViewById(rootView, id);
      if (textwidgetFirstname == null) {
        break missingId;
      }

      id = R.id.textwidget_lastname;
      TextInputLayout textwidgetLastname = ViewBindings.findChildViewById(rootView, id);
      if (textwidgetLastname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; the arguments follow the
      // constructor's parameter order.
      return new LayoutPremiumData1Binding((ScrollView) rootView, btnNext5, editFirstname,
          editLastname, binding_layoutToolbar, textTitle5, textwidgetFirstname,
          textwidgetLastname);
    }
    // getResourceName turns the id left by the failed lookup into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
