/*
 * Exposes the flag-success layout's button, title, subtitle and image as typed fields, so callers
 * need no repeated view lookups. The inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind can also take a tree inflated elsewhere; it resolves every
 * required child and throws, naming the first one not found. All references are final, so a
 * binding stays tied to the tree it was built from.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutFlagSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton flagSuccessButton;

  @NonNull
  public final AppCompatTextView flagSuccessSubtitle;

  @NonNull
  public final AppCompatTextView flagSuccessTitle;

  @NonNull
  public final ImageView imageView;

  private LayoutFlagSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton flagSuccessButton, @NonNull AppCompatTextView flagSuccessSubtitle,
      @NonNull AppCompatTextView flagSuccessTitle, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.flagSuccessButton = flagSuccessButton;
    this.flagSuccessSubtitle = flagSuccessSubtitle;
    this.flagSuccessTitle = flagSuccessTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlagSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlagSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters from it. Attaching is
    // done by hand afterwards, so the caller's flag alone decides it. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_flag_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlagSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block therefore
    // leaves id holding the first view not found, and the exception below reports it by resource
    // name.
    missingId: {
      id = R.id.flag_success_button;
      AppCompatButton flagSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (flagSuccessButton == null) {
        break missingId;
      }

      id = R.id.flag_success_subtitle;
      AppCompatTextView flagSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (flagSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.flag_success_title;
      AppCompatTextView flagSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (flagSuccessTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new LayoutFlagSuccessBinding((RelativeLayout) rootView, flagSuccessButton,
          flagSuccessSubtitle, flagSuccessTitle, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
