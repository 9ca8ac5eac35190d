/*
 * Holds typed references to three text views inside a LinearLayout root. Both inflate overloads
 * end in bind. bind looks up the description, hide and title views in that order and throws with
 * the resource name of the first one missing. The fields are final and set only by the private
 * constructor.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textHide;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textHide,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textHide = textHide;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only shapes layout parameters. Attaching is
    // manual and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break carries the missing view's id to the message.
    // For instance, a missing text_hide reports text_hide, and text_title is never checked.
    missingId: {
      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_hide;
      AppCompatTextView textHide = ViewBindings.findChildViewById(rootView, id);
      if (textHide == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemMessageBinding((LinearLayout) rootView, textDescription, textHide, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
