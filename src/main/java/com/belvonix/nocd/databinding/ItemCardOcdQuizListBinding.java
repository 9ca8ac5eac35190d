/*
 * Binds a quiz list item whose FrameLayout root holds a container and three stat text views, so
 * callers can fill them without finding views themselves. inflate builds the layout and passes it
 * to bind. bind looks the four children up one by one and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first ID that could not be found.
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

public final class ItemCardOcdQuizListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatTextView stat1;

  @NonNull
  public final AppCompatTextView stat2;

  @NonNull
  public final AppCompatTextView stat3;

  private ItemCardOcdQuizListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull AppCompatTextView stat1,
      @NonNull AppCompatTextView stat2, @NonNull AppCompatTextView stat3) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOcdQuizListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOcdQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_ocd_quiz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOcdQuizListBinding bind(@NonNull View rootView) {
    int id;
    // The checks are sequential, so if stat_2 is absent the exception names stat_2 and stat_3 is
    // never searched for.
    missingId: {
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.stat_1;
      AppCompatTextView stat1 = ViewBindings.findChildViewById(rootView, id);
      if (stat1 == null) {
        break missingId;
      }

      id = R.id.stat_2;
      AppCompatTextView stat2 = ViewBindings.findChildViewById(rootView, id);
      if (stat2 == null) {
        break missingId;
      }

      id = R.id.stat_3;
      AppCompatTextView stat3 = ViewBindings.findChildViewById(rootView, id);
      if (stat3 == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws a ClassCastException.
      return new ItemCardOcdQuizListBinding((FrameLayout) rootView, layoutContainer, stat1, stat2,
          stat3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
