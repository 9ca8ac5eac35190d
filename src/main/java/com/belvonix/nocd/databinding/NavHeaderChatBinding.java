/*
 * Gives typed access to the two text views of the nav_header_chat layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, which finds both views by ID and
 * throws naming the first one absent. A returned instance therefore always holds both views.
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

public final class NavHeaderChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDaysSubscribed;

  @NonNull
  public final TextView textMessagesCount;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private NavHeaderChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDaysSubscribed, @NonNull TextView textMessagesCount) {
    this.rootView = rootView;
    this.textDaysSubscribed = textDaysSubscribed;
    this.textMessagesCount = textMessagesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attaching is left to addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderChatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; only a break
    // reaches the throw.
    missingId: {
      id = R.id.text_days_subscribed;
      TextView textDaysSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (textDaysSubscribed == null) {
        break missingId;
      }

      id = R.id.text_messages_count;
      TextView textMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (textMessagesCount == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's root is not a LinearLayout.
      return new NavHeaderChatBinding((LinearLayout) rootView, textDaysSubscribed, textMessagesCount
          );
    }
    // For example, if text_messages_count is missing, id still holds that ID and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
