/*
 * Binds the clinician details layout to typed fields: a FrameLayout root with a photo, a run of
 * text views, a continue button, loading and error views, a scroll container and an included
 * toolbar. inflate builds the tree and calls bind, which searches every id in a fixed order and
 * throws a NullPointerException naming the first of its ids it cannot find. Besides its own
 * inflate entry points, this binding is built by LayoutPremiumClinician2Binding for the include it
 * holds. Any id required here is therefore required of that screen too.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds a direct reference to each required view so callers reuse them instead of repeating id
 * searches; every reference is final and set once in the constructor.
 */
public final class LayoutPremiumClinicianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinueClinician2;

  @NonNull
  public final ImageView imageClinician;

  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutClinicianDetails;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBarClinician;

  @NonNull
  public final NestedScrollView scrollViewClinician;

  @NonNull
  public final AppCompatTextView textClinicianBio;

  @NonNull
  public final AppCompatTextView textClinicianEducation;

  @NonNull
  public final AppCompatTextView textClinicianLocation;

  @NonNull
  public final AppCompatTextView textClinicianName;

  @NonNull
  public final AppCompatTextView textClinicianSchedule;

  @NonNull
  public final AppCompatTextView textClinicianTitle;

  @NonNull
  public final AppCompatTextView textError;

  /**
   * Nested binding for the included toolbar; the toolbar's views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBackTherapyBinding toolbarLayout;

  /**
   * Seven AppCompatTextView parameters run back to back. Swapping two of them in the call from
   * bind would still compile and would bind a field to the wrong view.
   */
  private LayoutPremiumClinicianBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnContinueClinician2, @NonNull ImageView imageClinician,
      @NonNull FrameLayout layoutBackground, @NonNull LinearLayout layoutClinicianDetails,
      @NonNull FrameLayout layoutLoading, @NonNull ProgressBar progressBarClinician,
      @NonNull NestedScrollView scrollViewClinician, @NonNull AppCompatTextView textClinicianBio,
      @NonNull AppCompatTextView textClinicianEducation,
      @NonNull AppCompatTextView textClinicianLocation, @NonNull AppCompatTextView textClinicianName,
      @NonNull AppCompatTextView textClinicianSchedule,
      @NonNull AppCompatTextView textClinicianTitle, @NonNull AppCompatTextView textError,
      @NonNull ToolbarBackTherapyBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContinueClinician2 = btnContinueClinician2;
    this.imageClinician = imageClinician;
    this.layoutBackground = layoutBackground;
    this.layoutClinicianDetails = layoutClinicianDetails;
    this.layoutLoading = layoutLoading;
    this.progressBarClinician = progressBarClinician;
    this.scrollViewClinician = scrollViewClinician;
    this.textClinicianBio = textClinicianBio;
    this.textClinicianEducation = textClinicianEducation;
    this.textClinicianLocation = textClinicianLocation;
    this.textClinicianName = textClinicianName;
    this.textClinicianSchedule = textClinicianSchedule;
    this.textClinicianTitle = textClinicianTitle;
    this.textError = textError;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumClinicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumClinicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_premium_clinician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumClinicianBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss, leaving id at that view; e.g. if
    // every view through progress_bar_clinician is present but scrollView_clinician is not, the
    // exception names scrollView_clinician and the eight ids after it are never searched.
    missingId: {
      id = R.id.btn_continue_clinician_2;
      Button btnContinueClinician2 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueClinician2 == null) {
        break missingId;
      }

      id = R.id.image_clinician;
      ImageView imageClinician = ViewBindings.findChildViewById(rootView, id);
      if (imageClinician == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_clinician_details;
      LinearLayout layoutClinicianDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutClinicianDetails == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar_clinician;
      ProgressBar progressBarClinician = ViewBindings.findChildViewById(rootView, id);
      if (progressBarClinician == null) {
        break missingId;
      }

      id = R.id.scrollView_clinician;
      NestedScrollView scrollViewClinician = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewClinician == null) {
        break missingId;
      }

      id = R.id.text_clinician_bio;
      AppCompatTextView textClinicianBio = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianBio == null) {
        break missingId;
      }

      id = R.id.text_clinician_education;
      AppCompatTextView textClinicianEducation = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianEducation == null) {
        break missingId;
      }

      id = R.id.text_clinician_location;
      AppCompatTextView textClinicianLocation = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianLocation == null) {
        break missingId;
      }

      id = R.id.text_clinician_name;
      AppCompatTextView textClinicianName = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianName == null) {
        break missingId;
      }

      id = R.id.text_clinician_schedule;
      AppCompatTextView textClinicianSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianSchedule == null) {
        break missingId;
      }

      id = R.id.text_clinician_title;
      AppCompatTextView textClinicianTitle = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianTitle == null) {
        break missingId;
      }

      // R.id.text_error is one app-wide id, also bound by the cancel layout. The search here only
      // covers this root's descendants, so it finds this layout's text_error.
      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include's root is found as a plain View and wrapped by ToolbarBackTherapyBinding.bind,
      // the same toolbar binding the cancel layout uses.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBackTherapyBinding binding_toolbarLayout = ToolbarBackTherapyBinding.bind(toolbarLayout);

      // The cast requires a FrameLayout root, whether the tree was inflated here or found as an
      // include by LayoutPremiumClinician2Binding.
      return new LayoutPremiumClinicianBinding((FrameLayout) rootView, btnContinueClinician2,
          imageClinician, layoutBackground, layoutClinicianDetails, layoutLoading,
          progressBarClinician, scrollViewClinician, textClinicianBio, textClinicianEducation,
          textClinicianLocation, textClinicianName, textClinicianSchedule, textClinicianTitle,
          textError, binding_toolbarLayout);
    }
    // getResourceName makes the message show the id's resource name instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
