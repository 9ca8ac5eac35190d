/*
 * Holds typed references to a background FrameLayout, a CardView and a container FrameLayout
 * within the layout_chat_floating layout, under a FrameLayout root. Both inflate methods feed
 * bind, which looks up the three views in order and throws at the first one missing, so a built
 * instance has no null fields.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutChatFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutChatBackground;

  @NonNull
  public final CardView layoutChatCard;

  @NonNull
  public final FrameLayout layoutChatContainer;

  private LayoutChatFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutChatBackground, @NonNull CardView layoutChatCard,
      @NonNull FrameLayout layoutChatContainer) {
    this.rootView = rootView;
    this.layoutChatBackground = layoutChatBackground;
    this.layoutChatCard = layoutChatCard;
    this.layoutChatContainer = layoutChatContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens in addView below, which needs a non-null
    // parent when attachToParent is true. Parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_chat_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatFloatingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Example: if layout_chat_background and layout_chat_card resolve but layout_chat_container
    // does not, id holds R.id.layout_chat_container at the break and that name is reported.
    missingId: {
      id = R.id.layout_chat_background;
      FrameLayout layoutChatBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatBackground == null) {
        break missingId;
      }

      id = R.id.layout_chat_card;
      CardView layoutChatCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatCard == null) {
        break missingId;
      }

      id = R.id.layout_chat_container;
      FrameLayout layoutChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, separately from the two FrameLayout children
      // found above.
      return new LayoutChatFloatingBinding((FrameLayout) rootView, layoutChatBackground,
          layoutChatCard, layoutChatContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
