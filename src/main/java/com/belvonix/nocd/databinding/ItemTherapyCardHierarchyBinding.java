/*
 * Binds the item_therapy_card_hierarchy layout to a holder with its FrameLayout root, a
 * LinearLayout and two text views. Inflation goes through inflate, which passes the new root to
 * bind. bind can also wrap a tree inflated elsewhere, as long as its ids and view types match.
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

public final class ItemTherapyCardHierarchyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemTherapyCardHierarchyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutCard, @NonNull AppCompatTextView textCaption,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind must
    // receive; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_therapy_card_hierarchy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardHierarchyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Three lookups run in the order layout_card, text_caption, text_title; the earliest missing
    // one decides the reported id.
    missingId: {
      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All three children were found; the root must be a FrameLayout or this cast throws.
      return new ItemTherapyCardHierarchyBinding((FrameLayout) rootView, layoutCard, textCaption,
          textTitle);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
