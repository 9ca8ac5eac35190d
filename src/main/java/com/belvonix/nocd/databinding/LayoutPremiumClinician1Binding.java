/*
 * Binds the single caption text of the first premium clinician layout, whose root is a
 * FrameLayout, to a typed field. inflate builds the tree and calls bind, which returns a binding
 * when text_caption is found beneath the root and otherwise throws a NullPointerException naming
 * that id.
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

public final class LayoutPremiumClinician1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textCaption;

  private LayoutPremiumClinician1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textCaption) {
    this.rootView = rootView;
    this.textCaption = textCaption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumClinician1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumClinician1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_premium_clinician_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumClinician1Binding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has a single way out: if text_caption is absent, id still holds it
    // and the code below reports it.
    missingId: {
      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutPremiumClinician1Binding((FrameLayout) rootView, textCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
