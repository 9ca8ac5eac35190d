/*
 * Wraps an inflated item_hierarchy_add layout, holding its LinearLayout root, an inner
 * LinearLayout and a text found by id. Both inflate overloads pass the new root to bind, which
 * returns the binding once both children are found and otherwise throws naming the missing id.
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

public final class ItemHierarchyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final AppCompatTextView textAdd;

  private ItemHierarchyAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAdd,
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
  public static ItemHierarchyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToRoot false inflate returns the
    // new root.
    View root = inflater.inflate(R.layout.item_hierarchy_add, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchyAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // layout_add is looked up before text_add, so when both are missing layout_add is the one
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemHierarchyAddBinding((LinearLayout) rootView, layoutAdd, textAdd);
    }
    // getResourceName turns the failed id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
