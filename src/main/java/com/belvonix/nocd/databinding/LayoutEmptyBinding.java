/*
 * Gives typed access to the layout_empty layout: an image and a message text under a LinearLayout
 * root. Both inflate overloads end in bind. bind requires both children and throws, naming the
 * missing id, when either is absent. Otherwise it builds the instance through the private
 * constructor.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutEmptyBinding implements ViewBinding {
  /**
   * Root as passed to bind. A layout whose root is not a LinearLayout fails on bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final AppCompatTextView textMessage;

  /**
   * The constructor is private, so instances are only built by bind once both views are found.
   */
  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEmpty,
      @NonNull AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching, if
    // asked for, happens explicitly below.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it tells which view was missing.
    int id;
    missingId: {
      // The image is checked before the message. If both are missing, image_empty is the one
      // reported.
      id = R.id.image_empty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((LinearLayout) rootView, imageEmpty, textMessage);
    }
    // Converts the id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
