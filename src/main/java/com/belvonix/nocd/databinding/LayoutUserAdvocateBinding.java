/*
 * Holds typed references to the views of the clinician profile screen: an image, name and bio
 * texts inside a nested scroll view, a loading container with a progress bar, an error text, a
 * background container and a back toolbar with its own binding. inflate builds the tree from the
 * layout resource and hands its root to bind, and bind can also be called on a tree that is
 * already inflated. bind finds the nine children by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a built instance never holds a null
 * view. Which of these views is visible at a given time is left to the callers.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutUserAdvocateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClinician;

  /**
   * A child container found by ID, separate from the root, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  /**
   * The loading container and the progress bar are found by their own IDs, so the layout must keep
   * both views.
   */
  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBarClinician;

  /**
   * The scroll view is a NestedScrollView from AndroidX; the layout must use that class under this
   * ID, or the lookup result will not match this type.
   */
  @NonNull
  public final NestedScrollView scrollViewClinician;

  @NonNull
  public final AppCompatTextView textClinicianBio;

  @NonNull
  public final AppCompatTextView textClinicianName;

  @NonNull
  public final AppCompatTextView textError;

  /**
   * The toolbar is exposed as its own binding, built from the child view under
   * R.id.toolbar_layout, so its inner views are reached through this field.
   */
  @NonNull
  public final ToolbarBackTherapyBinding toolbarLayout;

  private LayoutUserAdvocateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageClinician, @NonNull FrameLayout layoutBackground,
      @NonNull FrameLayout layoutLoading, @NonNull ProgressBar progressBarClinician,
      @NonNull NestedScrollView scrollViewClinician, @NonNull AppCompatTextView textClinicianBio,
      @NonNull AppCompatTextView textClinicianName, @NonNull AppCompatTextView textError,
      @NonNull ToolbarBackTherapyBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageClinician = imageClinician;
    this.layoutBackground = layoutBackground;
    this.layoutLoading = layoutLoading;
    this.progressBarClinician = progressBarClinician;
    this.scrollViewClinician = scrollViewClinician;
    this.textClinicianBio = textClinicianBio;
    this.textClinicianName = textClinicianName;
    this.textError = textError;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAdvocateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAdvocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is fixed to false here and done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_advocate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAdvocateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run from the image to the toolbar; if several views are absent, only the first one
      // in this order appears in the error.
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

      // This ID mixes camelCase and underscores, so it has to be written exactly this way in the
      // layout for the lookup to succeed.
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

      id = R.id.text_clinician_name;
      AppCompatTextView textClinicianName = ViewBindings.findChildViewById(rootView, id);
      if (textClinicianName == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding before the constructor runs, so this object
      // only ever stores the wrapped form.
      ToolbarBackTherapyBinding binding_toolbarLayout = ToolbarBackTherapyBinding.bind(toolbarLayout);

      // The root is cast to FrameLayout; a layout whose root has any other type fails here with a
      // ClassCastException.
      return new LayoutUserAdvocateBinding((FrameLayout) rootView, imageClinician, layoutBackground,
          layoutLoading, progressBarClinician, scrollViewClinician, textClinicianBio, textClinicianName,
          textError, binding_toolbarLayout);
    }
    // id was last set by the lookup that failed, so the message gives that view's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
