/*
 * Binds the layout_onboarding_selected layout, a FrameLayout root holding a back ImageButton, a
 * next button and an image. Both inflate overloads inflate the layout and hand its root to bind.
 * bind finds the three children by id in order and returns the holder, or throws naming the first
 * id it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutOnboardingSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView image;

  private LayoutOnboardingSelectedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnNext, @NonNull ImageView image) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the root wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation and is attached to afterwards. A
    // true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_onboarding_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingSelectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Failure leaves the block by break, skipping the constructor call. id then names the first
    // absent view in the order btn_back, btn_next, image.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast unchecked to FrameLayout, so any other root type throws
      // ClassCastException here.
      return new LayoutOnboardingSelectedBinding((FrameLayout) rootView, btnBack, btnNext, image);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
