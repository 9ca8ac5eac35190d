/*
 * Gives typed access to a five-bar graph plus two text views in the
 * item_notification_graph_anxiety layout. Both inflate overloads build the tree and hand it to
 * bind. bind resolves bar_1 through bar_5, then the current-value text and the title, in that
 * order, and fails on the first absent one. The resulting holder exposes each view as a public
 * final field. Callers set images or text on those fields directly; nothing here changes them.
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

public final class ItemNotificationGraphAnxietyBinding implements ViewBinding {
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

  private ItemNotificationGraphAnxietyBinding(@NonNull LinearLayout rootView,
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
  public static ItemNotificationGraphAnxietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationGraphAnxietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it gets parent's layout params. It is added only when
    // attachToParent is true, and that case needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_notification_graph_anxiety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationGraphAnxietyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the ID being searched. That is
    // how the code after the block knows which of the seven views was missing without tracking it
    // separately.
    missingId: {
      id = R.id.bar_1;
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

      // Reaching this line means all seven lookups succeeded. The cast still requires the root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ItemNotificationGraphAnxietyBinding((LinearLayout) rootView, bar1, bar2, bar3,
          bar4, bar5, textAnxietyCurrent, textAnxietyGraphTitle);
    }
    // For example, a tree with bars 1 to 4 but no bar_5 stops at the fifth check, so id is
    // R.id.bar_5 and the message names bar_5. The text views are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
