/*
 * Gives typed access to the counter and title text views of the item_therapy_header layout under
 * its FrameLayout root. Callers either inflate, which creates the views and then runs bind, or
 * call bind on a view they already hold. The lookups run counter first, then title, and the
 * constructor is reached only when both exist.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemTherapyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textHeaderCounter;

  @NonNull
  public final AppCompatTextView textHeaderTitle;

  private ItemTherapyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textHeaderCounter, @NonNull AppCompatTextView textHeaderTitle) {
    this.rootView = rootView;
    this.textHeaderCounter = textHeaderCounter;
    this.textHeaderTitle = textHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the inflated header root is returned and
    // attached below only on request.
    View root = inflater.inflate(R.layout.item_therapy_header, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must be
    // given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.text_header_counter;
      AppCompatTextView textHeaderCounter = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderCounter == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      AppCompatTextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the header's root type; binding any other view throws
      // ClassCastException.
      return new ItemTherapyHeaderBinding((FrameLayout) rootView, textHeaderCounter, textHeaderTitle);
    }
    // If both views are missing, only text_header_counter is named, since it is looked up first
    // and the block exits at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
