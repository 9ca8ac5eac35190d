/*
 * Binds the white slider indicator item layout, which has the same shape as the plain indicator
 * binding: a LinearLayout root with one text view under R.id.isb_progress. inflate uses
 * item_slider_indicator_white and then calls bind, which throws if that view is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemSliderIndicatorWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same ID as the non-white indicator binding. Each binding searches only its own root,
   * so the shared name does not clash.
   */
  @NonNull
  public final AppCompatTextView isbProgress;

  private ItemSliderIndicatorWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView isbProgress) {
    this.rootView = rootView;
    this.isbProgress = isbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderIndicatorWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderIndicatorWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider_indicator_white, parent, false);
    // Attaching is done only on request, and a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderIndicatorWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one check, so the error message can only name isb_progress.
    missingId: {
      id = R.id.isb_progress;
      AppCompatTextView isbProgress = ViewBindings.findChildViewById(rootView, id);
      if (isbProgress == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a LinearLayout.
      return new ItemSliderIndicatorWhiteBinding((LinearLayout) rootView, isbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
