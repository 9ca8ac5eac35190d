/*
 * Wraps an inflated item_expanding_guidelines layout, holding its RelativeLayout root, an
 * ImageView and a title text found by id. Both inflate overloads end in bind, which builds the
 * binding only when each required child is found and otherwise throws naming the first missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemExpandingGuidelinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconExpanding;

  @NonNull
  public final AppCompatTextView textExpandingTitle;

  private ItemExpandingGuidelinesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconExpanding, @NonNull AppCompatTextView textExpandingTitle) {
    this.rootView = rootView;
    this.iconExpanding = iconExpanding;
    this.textExpandingTitle = textExpandingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandingGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandingGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters and inflate returns the
    // new root itself, which bind needs; attaching is a separate step.
    View root = inflater.inflate(R.layout.item_expanding_guidelines, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandingGuidelinesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The icon is looked up before the title, so when both are missing the icon's id is the one
    // reported.
    missingId: {
      id = R.id.icon_expanding;
      ImageView iconExpanding = ViewBindings.findChildViewById(rootView, id);
      if (iconExpanding == null) {
        break missingId;
      }

      id = R.id.text_expanding_title;
      AppCompatTextView textExpandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textExpandingTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; another root type fails this cast with
      // ClassCastException instead.
      return new ItemExpandingGuidelinesBinding((RelativeLayout) rootView, iconExpanding,
          textExpandingTitle);
    }
    // getResourceName gives the "package:id/name" form, so a missing title yields a message ending
    // in id/text_expanding_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
