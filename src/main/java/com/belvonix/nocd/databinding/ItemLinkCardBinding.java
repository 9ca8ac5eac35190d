/*
 * Holds typed references to a card whose LinearLayout root contains an AspectRatioImageView and
 * two text views. Both inflate overloads end in bind. bind finds the image and the two texts in a
 * fixed order and throws with the first missing view's resource name. The final fields are
 * assigned only in the private constructor.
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
import com.belvonix.nocd.ui.AspectRatioImageView;

public final class ItemLinkCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectRatioImageView imageLink;

  @NonNull
  public final LinearLayout linkCardLayout;

  @NonNull
  public final AppCompatTextView textLinkSubtitle;

  @NonNull
  public final AppCompatTextView textLinkTitle;

  private ItemLinkCardBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioImageView imageLink, @NonNull LinearLayout linkCardLayout,
      @NonNull AppCompatTextView textLinkSubtitle, @NonNull AppCompatTextView textLinkTitle) {
    this.rootView = rootView;
    this.imageLink = imageLink;
    this.linkCardLayout = linkCardLayout;
    this.textLinkSubtitle = textLinkSubtitle;
    this.textLinkTitle = textLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only affects layout parameters. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break path knows which view was absent. A missing
    // text_link_subtitle, for example, ends with that id in the message, and text_link_title is
    // not searched.
    missingId: {
      id = R.id.image_link;
      // The found view is assigned as an AspectRatioImageView, so a view with this id of another
      // type throws ClassCastException.
      AspectRatioImageView imageLink = ViewBindings.findChildViewById(rootView, id);
      if (imageLink == null) {
        break missingId;
      }

      // linkCardLayout is the root itself, the same object getRoot returns. A non-LinearLayout
      // root throws ClassCastException here.
      LinearLayout linkCardLayout = (LinearLayout) rootView;

      id = R.id.text_link_subtitle;
      AppCompatTextView textLinkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textLinkSubtitle == null) {
        break missingId;
      }

      id = R.id.text_link_title;
      AppCompatTextView textLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLinkTitle == null) {
        break missingId;
      }

      return new ItemLinkCardBinding((LinearLayout) rootView, imageLink, linkCardLayout,
          textLinkSubtitle, textLinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
