/*
 * Holds typed references to a header row whose root is a LinearLayout with a divider view and two
 * text views, so callers avoid repeated view lookups. Both inflate overloads funnel into bind,
 * which finds each required child once and throws if one is absent. The fields are final and set
 * only through the private constructor. As a result, a binding always refers to exactly the views
 * found when bind ran.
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

public final class ItemHierarchyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerShadow;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppCompatTextView textHierarchySubtitle;

  @NonNull
  public final AppCompatTextView textHierarchyTitle;

  private ItemHierarchyHeaderBinding(@NonNull LinearLayout rootView, @NonNull View dividerShadow,
      @NonNull LinearLayout layoutHeader, @NonNull AppCompatTextView textHierarchySubtitle,
      @NonNull AppCompatTextView textHierarchyTitle) {
    this.rootView = rootView;
    this.dividerShadow = dividerShadow;
    this.layoutHeader = layoutHeader;
    this.textHierarchySubtitle = textHierarchySubtitle;
    this.textHierarchyTitle = textHierarchyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHierarchyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_hierarchy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first missing view's
    // id. For example, if text_hierarchy_subtitle is absent, the exception message names that id,
    // and text_hierarchy_title is never checked.
    missingId: {
      id = R.id.divider_shadow;
      View dividerShadow = ViewBindings.findChildViewById(rootView, id);
      if (dividerShadow == null) {
        break missingId;
      }

      // layoutHeader is the root itself, so it and getRoot return the same object. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout layoutHeader = (LinearLayout) rootView;

      id = R.id.text_hierarchy_subtitle;
      AppCompatTextView textHierarchySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textHierarchySubtitle == null) {
        break missingId;
      }

      id = R.id.text_hierarchy_title;
      AppCompatTextView textHierarchyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHierarchyTitle == null) {
        break missingId;
      }

      return new ItemHierarchyHeaderBinding((LinearLayout) rootView, dividerShadow, layoutHeader,
          textHierarchySubtitle, textHierarchyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
