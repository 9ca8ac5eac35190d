/*
 * Binds the layout_therapy_2_1 layout, whose FrameLayout root also serves as the layoutFrame
 * field, plus one AppCompatTextView found by ID. Both inflate overloads funnel into bind, which
 * builds the instance only once text_title is found and otherwise throws with that ID's resource
 * name.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapy21Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either field reach the one view.
   */
  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutTherapy21Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutFrame, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapy21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapy21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; parent only supplies layout params, and the
    // addView below attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_therapy_2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapy21Binding bind(@NonNull View rootView) {
    // The root view itself is the layoutFrame view.
    FrameLayout layoutFrame = (FrameLayout) rootView;

    // Set before the lookup so that the throw below can name the missing ID.
    int id;
    missingId: {
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout has already failed at the earlier cast, so this second
      // cast of the same object cannot fail.
      return new LayoutTherapy21Binding((FrameLayout) rootView, layoutFrame, textTitle);
    }
    // Builds a message ending in a name such as package:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
