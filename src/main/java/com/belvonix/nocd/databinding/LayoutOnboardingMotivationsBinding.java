/*
 * Binds the layout_onboarding_motivations layout: a ScrollView root with add and next buttons, an
 * image and an included list layout. inflate inflates the layout and sends its root to bind. bind
 * resolves the four ids in order, wraps the included list in LayoutListviewBinding, and builds the
 * holder only if all are present. A missing view ends in an exception naming its id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutOnboardingMotivationsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView image;

  /**
   * Nested binding for the included list, so the list's own views are reached through this field.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  private LayoutOnboardingMotivationsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnNext, @NonNull ImageView image,
      @NonNull LayoutListviewBinding layoutListview) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNext = btnNext;
    this.image = image;
    this.layoutListview = layoutListview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingMotivationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingMotivationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so inflate always returns this layout's root. attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_onboarding_motivations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingMotivationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks to the throw that follows the block, carrying the id just tried. With
    // btn_add present and btn_next absent, the message names btn_next, and image and
    // layout_listview go unchecked.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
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

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // The included root was first found as a plain View. A missing include is thus reported here
      // under layout_listview, and only a present one is passed to the nested bind.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      // The unchecked cast assumes the layout's root is a ScrollView.
      return new LayoutOnboardingMotivationsBinding((ScrollView) rootView, btnAdd, btnNext, image,
          binding_layoutListview);
    }
    // Builds the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
