/*
 * Wraps an inflated item_exposure_checkbox layout, holding an ImageView badge, a CheckBox and a
 * title text found by id, plus the LinearLayout root. Both inflate overloads end in bind, which
 * finds the children in field order and throws naming the first one missing. The layoutItem field
 * is the root view itself, so it and getRoot return the same object.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemExposureCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeIntensity;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemExposureCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeIntensity, @NonNull CheckBox checkbox,
      @NonNull LinearLayout layoutItem, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.badgeIntensity = badgeIntensity;
    this.checkbox = checkbox;
    this.layoutItem = layoutItem;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExposureCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExposureCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; the parent
    // only gives layout parameters.
    View root = inflater.inflate(R.layout.item_exposure_checkbox, parent, false);
    // With this flag set, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExposureCheckboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Checks run badge, checkbox, then title, and the first missing one decides which id is
      // reported.
      id = R.id.badge_intensity;
      ImageView badgeIntensity = ViewBindings.findChildViewById(rootView, id);
      if (badgeIntensity == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root itself carries this view, so it is taken by cast rather than a child lookup, and
      // id is left unchanged because no lookup can fail here.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the casts throw ClassCastException.
      return new ItemExposureCheckboxBinding((LinearLayout) rootView, badgeIntensity, checkbox,
          layoutItem, textTitle);
    }
    // For example, a layout lacking only the checkbox reports the resource name of checkbox here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
