/*
 * Holds typed references to a list row whose LinearLayout root contains an image badge and three
 * text views. Both inflate overloads end in bind, which finds the four children in a fixed order.
 * bind reports the first one that is missing by its resource name. The references are final and
 * come only from the private constructor, so they stay tied to the views found at bind time.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemHierarchyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView badgeIntensity;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final AppCompatTextView textIntensity;

  @NonNull
  public final AppCompatTextView textSelected;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemHierarchyItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView badgeIntensity, @NonNull LinearLayout layoutItem,
      @NonNull AppCompatTextView textIntensity, @NonNull AppCompatTextView textSelected,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.badgeIntensity = badgeIntensity;
    this.layoutItem = layoutItem;
    this.textIntensity = textIntensity;
    this.textSelected = textSelected;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHierarchyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only provides layout parameters. When attachToParent
    // is true, the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_hierarchy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchyItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it names the view that was not
    // found. For example, with badge_intensity and text_intensity present but text_selected
    // missing, the exception reports text_selected and text_title is not looked up.
    missingId: {
      id = R.id.badge_intensity;
      AppCompatImageView badgeIntensity = ViewBindings.findChildViewById(rootView, id);
      if (badgeIntensity == null) {
        break missingId;
      }

      // layoutItem is the same object as the root, not a separate child. The cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.text_intensity;
      AppCompatTextView textIntensity = ViewBindings.findChildViewById(rootView, id);
      if (textIntensity == null) {
        break missingId;
      }

      id = R.id.text_selected;
      AppCompatTextView textSelected = ViewBindings.findChildViewById(rootView, id);
      if (textSelected == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemHierarchyItemBinding((LinearLayout) rootView, badgeIntensity, layoutItem,
          textIntensity, textSelected, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
