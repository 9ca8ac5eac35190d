/*
 * Wraps an inflated item_exposure_header layout, holding its LinearLayout root, an ImageView badge
 * and a title found by id. Both inflate overloads pass the new root to bind, which returns the
 * binding once both views are found and otherwise throws naming the first missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemExposureHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeIntensity;

  @NonNull
  public final TextView textTitle;

  private ItemExposureHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeIntensity, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.badgeIntensity = badgeIntensity;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExposureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExposureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.item_exposure_header, parent, false);
    // Setting the flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExposureHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The badge is checked before the title, so it is reported first when both are missing.
      id = R.id.badge_intensity;
      ImageView badgeIntensity = ViewBindings.findChildViewById(rootView, id);
      if (badgeIntensity == null) {
        break missingId;
      }

      id = R.id.text_title;
      // textTitle is typed as a plain TextView, so any TextView subclass under this id binds; a
      // view of another type fails with ClassCastException.
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ItemExposureHeaderBinding((LinearLayout) rootView, badgeIntensity, textTitle);
    }
    // The message uses the full resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
