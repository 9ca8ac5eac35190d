/*
 * Holds typed references to two text views inside a LinearLayout root. The inflate overloads
 * create the view tree and pass it to bind. bind finds text_add and then text_show, and throws
 * with the first missing one's resource name.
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

public final class ItemMessageAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textAdd;

  @NonNull
  public final AppCompatTextView textShow;

  private ItemMessageAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textAdd, @NonNull AppCompatTextView textShow) {
    this.rootView = rootView;
    this.textAdd = textAdd;
    this.textShow = textShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the parent only provides layout parameters. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_message_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAddBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever id was being searched when the break happens. For example, with text_add
    // present and text_show absent, the message names text_show.
    missingId: {
      id = R.id.text_add;
      AppCompatTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_show;
      AppCompatTextView textShow = ViewBindings.findChildViewById(rootView, id);
      if (textShow == null) {
        break missingId;
      }

      // Reached only when both text views were found. The cast fails if the root is not a
      // LinearLayout.
      return new ItemMessageAddBinding((LinearLayout) rootView, textAdd, textShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
