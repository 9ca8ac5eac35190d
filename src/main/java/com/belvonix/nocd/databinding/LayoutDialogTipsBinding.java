/*
 * Wraps the layout_dialog_tips view tree: a FrameLayout root with a close image button, an image
 * and a message text. inflate inflates the layout and passes its root to bind. bind looks up the
 * three child views by id and returns the wrapper only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogTipsBinding implements ViewBinding {
  /**
   * The root passed to bind and returned unchanged by getRoot. It is not looked up by id, so it
   * has no missing-view check.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView textMessage;

  private LayoutDialogTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull ImageView imageView,
      @NonNull AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.imageView = imageView;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The FrameLayout cast on the root runs after the id checks, so a root of another type
      // throws ClassCastException even when all three children exist.
      return new LayoutDialogTipsBinding((FrameLayout) rootView, btnDialogClose, imageView,
          textMessage);
    }
    // Reached only through a break. getResourceName turns the failed int id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
