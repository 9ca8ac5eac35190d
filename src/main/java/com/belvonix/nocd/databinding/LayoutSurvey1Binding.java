/*
 * Ties the layout_survey_1 layout to typed references: its ScrollView root, a skip button and a
 * nested binding for the included list layout. Inflating hands the root to bind, which finds
 * btn_skip and then the included view. bind wraps that view with LayoutListviewBinding.bind before
 * building the holder, so the nested binding exists before the outer one.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutSurvey1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnSkip;

  /**
   * Held as the included layout's own binding, not as a View; the included children are reached
   * through it.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  private LayoutSurvey1Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnSkip,
      @NonNull LayoutListviewBinding layoutListview) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.layoutListview = layoutListview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurvey1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurvey1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the root itself; attaching, if asked, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_survey_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurvey1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_skip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      // Fetched as a plain View because only its id is needed here; the typed wrapping happens in
      // the next call.
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Runs only after the lookup succeeded, so it never receives null. Anything it throws passes
      // out of this bind uncaught.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      return new LayoutSurvey1Binding((ScrollView) rootView, btnSkip, binding_layoutListview);
    }
    // Reached only through a break, with id still holding the last id tried, which is the first
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
