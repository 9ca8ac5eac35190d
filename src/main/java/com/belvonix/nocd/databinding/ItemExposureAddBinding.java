/*
 * Wraps an inflated item_exposure_add layout, holding its LinearLayout root, an inner LinearLayout
 * and a text found by id. Both inflate overloads pass the new root to bind, which returns the
 * binding once both children are found and otherwise throws naming the missing id.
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

public final class ItemExposureAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final AppCompatTextView textAdd;

  private ItemExposureAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAdd,
      @NonNull AppCompatTextView textAdd) {
    this.rootView = rootView;
    this.layoutAdd = layoutAdd;
    this.textAdd = textAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExposureAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExposureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; inflate returns the new root
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_exposure_add, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExposureAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // layout_add is checked before text_add, so when both are missing only layout_add is
      // reported.
      id = R.id.layout_add;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.text_add;
      AppCompatTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemExposureAddBinding((LinearLayout) rootView, layoutAdd, textAdd);
    }
    // id holds the lookup that failed, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
