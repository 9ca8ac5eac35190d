/*
 * Binds the layout_onboarding_swiper layout: a FrameLayout root with a next button, background,
 * button and title images, and an included loading layout. inflate inflates the layout and passes
 * its root to bind. bind looks up the five ids in order, wraps the loading include in
 * LayoutLoadingBinding, and builds the holder only if every view was found. Otherwise it throws
 * with the name of the first missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutOnboardingSwiperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView imageBackground;

  /**
   * Despite its name this is an ImageView, found and typed as such in bind.
   */
  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ImageView imageTitle;

  /**
   * Nested binding for the included loading layout; its inner views are reached through this
   * field.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  private LayoutOnboardingSwiperBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView imageBackground,
      @NonNull ImageView imageButton, @NonNull ImageView imageTitle,
      @NonNull LayoutLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageBackground = imageBackground;
    this.imageButton = imageButton;
    this.imageTitle = imageTitle;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingSwiperBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingSwiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation so the returned view is always this layout's root. A
    // null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_onboarding_swiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingSwiperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw with id still set to it. For example, if image_title
    // is missing, btn_next and both earlier images were found, and layout_loading is never looked
    // up.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The include is found as a plain View before it is wrapped. Its absence is therefore
      // reported under layout_loading by this class, not by the nested binding.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      // The unchecked cast requires a FrameLayout root.
      return new LayoutOnboardingSwiperBinding((FrameLayout) rootView, btnNext, imageBackground,
          imageButton, imageTitle, binding_layoutLoading);
    }
    // Uses the resource name of the failing id so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
