/*
 * Binds the item_therapy_card_add_hierarchy layout, a FrameLayout root that holds a LinearLayout
 * card and an AppCompatTextView add label. The inflate overloads create the view tree and pass it
 * to bind, which needs both children present: it returns a binding exposing them as public final
 * fields, or throws naming the first absent id.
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

public final class ItemTherapyCardAddHierarchyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatTextView textAdd;

  private ItemTherapyCardAddHierarchyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutCard, @NonNull AppCompatTextView textAdd) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.textAdd = textAdd;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardAddHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardAddHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params since attachToRoot is false; the root joins
    // parent through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_therapy_card_add_hierarchy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardAddHierarchyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks layout_card first and text_add second; because id is updated before each lookup, a
    // break leaves it holding the id that was not found, e.g. R.id.text_add when only the label is
    // missing.
    missingId: {
      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_add;
      AppCompatTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      // Reached only with both views found; throws ClassCastException if the root view is not a
      // FrameLayout.
      return new ItemTherapyCardAddHierarchyBinding((FrameLayout) rootView, layoutCard, textAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
