/*
 * Wraps an inflated item_hidden_message layout, holding its LinearLayout root plus a description
 * text and a show text found by id. Both inflate overloads pass the new root to bind, which
 * returns the binding once both texts are found and throws naming the first missing id otherwise.
 * The layout field is the root view itself, so it and getRoot return the same object.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemHiddenMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textShow;

  private ItemHiddenMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textShow) {
    this.rootView = rootView;
    this.layout = layout;
    this.textDescription = textDescription;
    this.textShow = textShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not the parent, and bind receives the
    // right view.
    View root = inflater.inflate(R.layout.item_hidden_message, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The root itself is this view, so it is taken by cast instead of a lookup; a root that is
      // not a LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // The description is checked before the show text, so it is reported first when both are
      // missing.
      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_show;
      AppCompatTextView textShow = ViewBindings.findChildViewById(rootView, id);
      if (textShow == null) {
        break missingId;
      }

      return new ItemHiddenMessageBinding((LinearLayout) rootView, layout, textDescription,
          textShow);
    }
    // id names the failed lookup; a layout missing only text_show reports text_show's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
