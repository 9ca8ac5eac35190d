/*
 * Gives typed access to the views of the layout_premium_onboarding_2 layout, rooted in a
 * ScrollView. It holds two nested bindings, one for an included list layout and one for an
 * included toolbar, alongside a button, an image and two text views. bind checks the six children
 * in order and converts each included root into its nested binding right after finding it. The
 * instance is built only once everything is found, and both inflate overloads reach bind after
 * inflating.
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

public final class LayoutPremiumOnboarding2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext2;

  @NonNull
  public final ImageView imageWomanCouch2;

  /**
   * A nested binding: the list's own views are reached through it, not through fields of this
   * class.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textSubtitle2;

  @NonNull
  public final AppCompatTextView textTitle2;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  /**
   * Private; the only caller is bind, which passes a non-null reference for every parameter.
   */
  private LayoutPremiumOnboarding2Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNext2, @NonNull ImageView imageWomanCouch2,
      @NonNull LayoutListviewBinding layoutListview, @NonNull AppCompatTextView textSubtitle2,
      @NonNull AppCompatTextView textTitle2, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext2 = btnNext2;
    this.imageWomanCouch2 = imageWomanCouch2;
    this.layoutListview = layoutListview;
    this.textSubtitle2 = textSubtitle2;
    this.textTitle2 = textTitle2;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the addView below is the only place the root joins parent, and
    // it does so only on request.
    View root = inflater.inflate(R.layout.layout_premium_onboarding_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumOnboarding2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next_2;
      AppCompatButton btnNext2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNext2 == null) {
        break missingId;
      }

      id = R.id.image_woman_couch_2;
      ImageView imageWomanCouch2 = ViewBindings.findChildViewById(rootView, id);
      if (imageWomanCouch2 == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Bound right after its root is found, before the text views are checked. If a later view is
      // missing, the call still throws and this nested binding is discarded.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      id = R.id.text_subtitle_2;
      AppCompatTextView textSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle2 == null) {
        break missingId;
      }

      id = R.id.text_title_2;
      AppCompatTextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      // Last lookup and conversion; reaching the return below means all six checks passed.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      return new LayoutPremiumOnboarding2Binding((ScrollView) rootView, btnNext2,
          imageWomanCouch2, binding_layoutListview, textSubtitle2, textTitle2,
          binding_toolbarTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
