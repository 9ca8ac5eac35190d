/*
 * Gives typed access to the five bar images and two text views of the
 * item_notification_graph_anxiety_small layout. Both inflate overloads inflate that layout and
 * pass the tree to bind. bind resolves the seven children in a fixed order and raises an error
 * naming the first one that is absent. The field names and IDs are the same as in
 * ItemNotificationGraphAnxietyBinding. Only the layout resource passed to the inflater differs.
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

public final class ItemNotificationGraphAnxietySmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bar1;

  @NonNull
  public final ImageView bar2;

  @NonNull
  public final ImageView bar3;

  @NonNull
  public final ImageView bar4;

  @NonNull
  public final ImageView bar5;

  @NonNull
  public final TextView textAnxietyCurrent;

  @NonNull
  public final TextView textAnxietyGraphTitle;

  private ItemNotificationGraphAnxietySmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bar1, @NonNull ImageView bar2, @NonNull ImageView bar3,
      @NonNull ImageView bar4, @NonNull ImageView bar5, @NonNull TextView textAnxietyCurrent,
      @NonNull TextView textAnxietyGraphTitle) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.textAnxietyCurrent = textAnxietyCurrent;
    this.textAnxietyGraphTitle = textAnxietyGraphTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationGraphAnxietySmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationGraphAnxietySmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false so parent's layout params apply without adding the root.
    // A true flag then adds it explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_notification_graph_anxiety_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationGraphAnxietySmallBinding bind(@NonNull View rootView) {
    int id;
    // bind does not check which layout produced the tree. It accepts any tree whose root is a
    // LinearLayout and that contains these seven IDs under it.
    missingId: {
      id = R.id.bar_1;
      // findChildViewById searches below rootView, not rootView itself. So a root that carried the
      // bar_1 ID would not satisfy this lookup.
      ImageView bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar_2;
      ImageView bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar_3;
      ImageView bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar_4;
      ImageView bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar_5;
      ImageView bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.text_anxiety_current;
      TextView textAnxietyCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textAnxietyCurrent == null) {
        break missingId;
      }

      id = R.id.text_anxiety_graph_title;
      TextView textAnxietyGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAnxietyGraphTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root of a type other than
      // LinearLayout still fails here with ClassCastException.
      return new ItemNotificationGraphAnxietySmallBinding((LinearLayout) rootView, bar1, bar2, bar3,
          bar4, bar5, textAnxietyCurrent, textAnxietyGraphTitle);
    }
    // id holds the ID of the first failed lookup. For instance, if only text_anxiety_graph_title
    // is absent, the first six lookups pass and the message names text_anxiety_graph_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
