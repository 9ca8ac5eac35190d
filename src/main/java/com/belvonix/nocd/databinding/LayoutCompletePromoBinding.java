/*
 * Wraps an inflated promo layout whose root is a FrameLayout and holds typed references to its
 * four id-bearing child views. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up each child by id in a fixed order. It either returns a fully populated binding or throws, so
 * a returned instance never carries a null field.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutCompletePromoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows ViewBinding's View return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout iconComplete;

  @NonNull
  public final FrameLayout layoutBackgroundComplete;

  @NonNull
  public final LinearLayout layoutCompleteContent;

  @NonNull
  public final AppCompatTextView textComplete;

  private LayoutCompletePromoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout iconComplete, @NonNull FrameLayout layoutBackgroundComplete,
      @NonNull LinearLayout layoutCompleteContent, @NonNull AppCompatTextView textComplete) {
    this.rootView = rootView;
    this.iconComplete = iconComplete;
    this.layoutBackgroundComplete = layoutBackgroundComplete;
    this.layoutCompleteContent = layoutCompleteContent;
    this.textComplete = textComplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompletePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so the parent only supplies layout params, then
   * adds the root itself when asked; passing attachToParent true with a null parent makes
   * parent.addView throw.
   */
  @NonNull
  public static LayoutCompletePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_complete_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompletePromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, after a break, it still names the view that
      // was not found; a missing text_complete, for example, yields "Missing required view with
      // ID: " followed by its name in package:id/text_complete form.
      id = R.id.icon_complete;
      FrameLayout iconComplete = ViewBindings.findChildViewById(rootView, id);
      if (iconComplete == null) {
        break missingId;
      }

      id = R.id.layout_background_complete;
      FrameLayout layoutBackgroundComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundComplete == null) {
        break missingId;
      }

      id = R.id.layout_complete_content;
      LinearLayout layoutCompleteContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteContent == null) {
        break missingId;
      }

      id = R.id.text_complete;
      AppCompatTextView textComplete = ViewBindings.findChildViewById(rootView, id);
      if (textComplete == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a root that is not a
      // FrameLayout.
      return new LayoutCompletePromoBinding((FrameLayout) rootView, iconComplete,
          layoutBackgroundComplete, layoutCompleteContent, textComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
