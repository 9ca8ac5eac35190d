/*
 * Binds the layout_onboarding_loading layout, a FrameLayout root with two ImageViews, one for the
 * loading image and one for the loading text. inflate inflates the layout and passes its root to
 * bind. bind finds both images by id and throws with the missing id's name if either is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutOnboardingLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageLoadingImage;

  @NonNull
  public final ImageView imageLoadingText;

  private LayoutOnboardingLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageLoadingImage, @NonNull ImageView imageLoadingText) {
    this.rootView = rootView;
    this.imageLoadingImage = imageLoadingImage;
    this.imageLoadingText = imageLoadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which is then added manually.
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_onboarding_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result jumps out of the block to the throw. image_loading_image is checked first, so
    // if both are missing, only that id appears in the message.
    missingId: {
      id = R.id.image_loading_image;
      ImageView imageLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingImage == null) {
        break missingId;
      }

      id = R.id.image_loading_text;
      ImageView imageLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the unchecked cast throws ClassCastException otherwise.
      return new LayoutOnboardingLoadingBinding((FrameLayout) rootView, imageLoadingImage,
          imageLoadingText);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
