/*
 * Gives typed access to the close button, the next control and the message text of the
 * item_notification_exercise_complete layout. Both inflate overloads build the tree and delegate
 * to bind. bind checks that all three children are present in a fixed order and that the root is a
 * LinearLayout before building the holder.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemNotificationExerciseCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseEnd;

  @NonNull
  public final TextView btnNextEnd;

  @NonNull
  public final TextView text;

  private ItemNotificationExerciseCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseEnd, @NonNull TextView btnNextEnd, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnCloseEnd = btnCloseEnd;
    this.btnNextEnd = btnNextEnd;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationExerciseCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationExerciseCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false keeps the parent's layout params on the root. The
    // explicit addView below is the only way the root joins parent, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_notification_exercise_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationExerciseCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, next, then text. When several views are missing, only the first in that
    // order is reported. For example, if both btn_next_end and text are absent, the message names
    // btn_next_end.
    missingId: {
      id = R.id.btn_close_end;
      Button btnCloseEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEnd == null) {
        break missingId;
      }

      id = R.id.btn_next_end;
      // btn_next_end is bound as a TextView, so the layout may hold any TextView subclass under
      // that ID, but not another view type.
      TextView btnNextEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemNotificationExerciseCompleteBinding((LinearLayout) rootView, btnCloseEnd,
          btnNextEnd, text);
    }
    // id still holds whichever ID failed its lookup, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
