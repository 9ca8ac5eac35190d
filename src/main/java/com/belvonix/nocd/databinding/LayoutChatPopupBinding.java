/*
 * Holds a typed reference to the one required child LinearLayout of the layout_chat_popup layout,
 * whose root is also a LinearLayout. Both inflate methods end in bind, which throws if that child
 * ID is not found.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutChatPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNewMessage;

  private LayoutChatPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNewMessage) {
    this.rootView = rootView;
    this.layoutNewMessage = layoutNewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is left to addView, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_chat_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPopupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // With a single lookup, id can only hold R.id.layout_new_message when the block is exited
    // early.
    missingId: {
      id = R.id.layout_new_message;
      LinearLayout layoutNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewMessage == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new LayoutChatPopupBinding((LinearLayout) rootView, layoutNewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
