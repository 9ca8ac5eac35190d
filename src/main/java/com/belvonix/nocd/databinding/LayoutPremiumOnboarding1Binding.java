/*
 * Gives typed access to the views of the layout_premium_onboarding_1 layout, whose root is a
 * FrameLayout. bind looks up an image and two text views by id and reuses the root itself as
 * layoutFrame, so that field and getRoot return the same object. Both inflate overloads end in
 * bind.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutPremiumOnboarding1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageWomanCouch1;

  /**
   * Same object as the root view, not a separate child; changes made through it are changes to the
   * root.
   */
  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final AppCompatTextView textCaption1;

  @NonNull
  public final AppCompatTextView textTitle1;

  private LayoutPremiumOnboarding1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageWomanCouch1, @NonNull FrameLayout layoutFrame,
      @NonNull AppCompatTextView textCaption1, @NonNull AppCompatTextView textTitle1) {
    this.rootView = rootView;
    this.imageWomanCouch1 = imageWomanCouch1;
    this.layoutFrame = layoutFrame;
    this.textCaption1 = textCaption1;
    this.textTitle1 = textTitle1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_onboarding_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumOnboarding1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only three ids are checked in this block, because layout_frame gets no lookup: the root
      // itself fills that role. A missing child can therefore only be one of these three.
      id = R.id.image_woman_couch_1;
      ImageView imageWomanCouch1 = ViewBindings.findChildViewById(rootView, id);
      if (imageWomanCouch1 == null) {
        break missingId;
      }

      // The root view itself is the layout_frame
      FrameLayout layoutFrame = (FrameLayout) rootView;

      id = R.id.text_caption_1;
      AppCompatTextView textCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (textCaption1 == null) {
        break missingId;
      }

      id = R.id.text_title_1;
      AppCompatTextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      return new LayoutPremiumOnboarding1Binding((FrameLayout) rootView, imageWomanCouch1,
          layoutFrame, textCaption1, textTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first of the three ids whose lookup returned null. For example, it
    // names one ending in id/text_caption_1 when the image was found but the caption was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
