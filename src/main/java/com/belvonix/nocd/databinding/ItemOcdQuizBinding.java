/*
 * Gives typed access to the image, two containers and three text views of the item_ocd_quiz
 * layout. Both inflate overloads build the tree and hand it to bind. bind looks up the six
 * children in declaration order, image first and title last, and throws on the first absent one
 * with its resource name. On success it returns a holder whose public final fields point at those
 * views. The root is exposed through getRoot as a FrameLayout.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemOcdQuizBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBlob;

  @NonNull
  public final LinearLayout layoutTips;

  /**
   * layoutViewstub is typed as a LinearLayout, so whatever sits under that ID in the layout must
   * be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout layoutViewstub;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTips;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemOcdQuizBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBlob,
      @NonNull LinearLayout layoutTips, @NonNull LinearLayout layoutViewstub,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTips,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageBlob = imageBlob;
    this.layoutTips = layoutTips;
    this.layoutViewstub = layoutViewstub;
    this.textSubtitle = textSubtitle;
    this.textTips = textTips;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOcdQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOcdQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent provide layout params while leaving the root
    // detached. It is attached below only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ocd_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcdQuizBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks from this block with id at the failing ID. That lets a single error
    // path after the block report any of the six views.
    missingId: {
      id = R.id.image_blob;
      ImageView imageBlob = ViewBindings.findChildViewById(rootView, id);
      if (imageBlob == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.layout_viewstub;
      LinearLayout layoutViewstub = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewstub == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_tips;
      AppCompatTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All six children were found by now. The root must still be a FrameLayout or this cast
      // throws ClassCastException.
      return new ItemOcdQuizBinding((FrameLayout) rootView, imageBlob, layoutTips, layoutViewstub,
          textSubtitle, textTips, textTitle);
    }
    // For instance, if text_tips is the only absent view, the lookups for image_blob, the two
    // layouts and text_subtitle pass, the fifth breaks, and the message names text_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
