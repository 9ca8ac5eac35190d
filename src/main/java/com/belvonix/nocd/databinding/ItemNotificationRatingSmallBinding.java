/*
 * Gives typed access to the rate1 through rate10 views and a text view of the
 * item_notification_rating_small layout. Both inflate overloads inflate that layout and pass it to
 * bind. bind resolves the eleven children and builds the holder, or throws naming the first child
 * it cannot find. Fields, IDs and lookup order match ItemNotificationRatingBinding, and only the
 * inflated layout resource differs, so code written against one holder's fields reads the same on
 * the other.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemNotificationRatingSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields run 1, 10, 2 through 9. bind looks them up in that same sequence, which decides which
   * ID a missing-view error names.
   */
  @NonNull
  public final TextView rate1;

  @NonNull
  public final TextView rate10;

  @NonNull
  public final TextView rate2;

  @NonNull
  public final TextView rate3;

  @NonNull
  public final TextView rate4;

  @NonNull
  public final TextView rate5;

  @NonNull
  public final TextView rate6;

  @NonNull
  public final TextView rate7;

  @NonNull
  public final TextView rate8;

  @NonNull
  public final TextView rate9;

  @NonNull
  public final TextView text;

  private ItemNotificationRatingSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rate1, @NonNull TextView rate10, @NonNull TextView rate2,
      @NonNull TextView rate3, @NonNull TextView rate4, @NonNull TextView rate5,
      @NonNull TextView rate6, @NonNull TextView rate7, @NonNull TextView rate8,
      @NonNull TextView rate9, @NonNull TextView text) {
    this.rootView = rootView;
    this.rate1 = rate1;
    this.rate10 = rate10;
    this.rate2 = rate2;
    this.rate3 = rate3;
    this.rate4 = rate4;
    this.rate5 = rate5;
    this.rate6 = rate6;
    this.rate7 = rate7;
    this.rate8 = rate8;
    this.rate9 = rate9;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationRatingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationRatingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false during inflation, so parent only supplies layout params. The
    // explicit addView is the single place the root joins parent, and it fails when parent is
    // null.
    View root = inflater.inflate(R.layout.item_notification_rating_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationRatingSmallBinding bind(@NonNull View rootView) {
    int id;
    // This block collects every lookup failure into one exit. A null result breaks out while id
    // still holds the searched ID, so no separate variable records which view was missing.
    missingId: {
      id = R.id.rate1;
      // The search covers views below rootView, not rootView itself. A root that carried the rate1
      // ID would not satisfy this check.
      TextView rate1 = ViewBindings.findChildViewById(rootView, id);
      if (rate1 == null) {
        break missingId;
      }

      // Because rate10 comes second, a layout missing rate10 fails here after only two lookups,
      // before any of rate2 through rate9 are checked.
      id = R.id.rate10;
      TextView rate10 = ViewBindings.findChildViewById(rootView, id);
      if (rate10 == null) {
        break missingId;
      }

      id = R.id.rate2;
      TextView rate2 = ViewBindings.findChildViewById(rootView, id);
      if (rate2 == null) {
        break missingId;
      }

      id = R.id.rate3;
      TextView rate3 = ViewBindings.findChildViewById(rootView, id);
      if (rate3 == null) {
        break missingId;
      }

      id = R.id.rate4;
      TextView rate4 = ViewBindings.findChildViewById(rootView, id);
      if (rate4 == null) {
        break missingId;
      }

      id = R.id.rate5;
      TextView rate5 = ViewBindings.findChildViewById(rootView, id);
      if (rate5 == null) {
        break missingId;
      }

      id = R.id.rate6;
      TextView rate6 = ViewBindings.findChildViewById(rootView, id);
      if (rate6 == null) {
        break missingId;
      }

      id = R.id.rate7;
      TextView rate7 = ViewBindings.findChildViewById(rootView, id);
      if (rate7 == null) {
        break missingId;
      }

      id = R.id.rate8;
      TextView rate8 = ViewBindings.findChildViewById(rootView, id);
      if (rate8 == null) {
        break missingId;
      }

      id = R.id.rate9;
      TextView rate9 = ViewBindings.findChildViewById(rootView, id);
      if (rate9 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached when all eleven views exist. The root must also be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ItemNotificationRatingSmallBinding((LinearLayout) rootView, rate1, rate10, rate2,
          rate3, rate4, rate5, rate6, rate7, rate8, rate9, text);
    }
    // For example, a layout missing rate5 and rate9 passes rate1, rate10 and rate2 to rate4, then
    // stops at rate5. The message names rate5 and never mentions rate9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
