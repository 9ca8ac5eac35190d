/*
 * Binds the layout_onboarding_subtypes layout: a ScrollView root with back and next buttons, an
 * image, an included connection-error layout, an included list layout and a loading progress bar.
 * inflate inflates the layout and passes its root to bind. bind resolves each id in a fixed order
 * and wraps the two included layouts in their own bindings as soon as each is found. Any missing
 * view ends the process with an exception naming its id. The error view, list and progress bar are
 * all bound together, so callers can switch between them through this one holder.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutOnboardingSubtypesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView image;

  /**
   * Nested binding for the included connection-error layout, whose views are reached through this
   * field.
   */
  @NonNull
  public final LayoutErrorConnectionBinding layoutConnection;

  /**
   * Nested binding for the included list layout.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final ProgressBar progressBarLoading;

  private LayoutOnboardingSubtypesBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnNext, @NonNull ImageView image,
      @NonNull LayoutErrorConnectionBinding layoutConnection,
      @NonNull LayoutListviewBinding layoutListview, @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.image = image;
    this.layoutConnection = layoutConnection;
    this.layoutListview = layoutListview;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingSubtypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingSubtypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root because attachToRoot is false, then attaches it manually when
    // asked. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_onboarding_subtypes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingSubtypesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks past the return to the throw, with id holding that lookup. Order
    // matters: if progress_bar_loading is missing, both nested bindings have already been built
    // before the failure is reported.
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

      id = R.id.layout_connection;
      View layoutConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnection == null) {
        break missingId;
      }
      // The connection binding is built right away, before layout_listview is looked up. An
      // exception from this nested bind therefore stops the checks that follow.
      LayoutErrorConnectionBinding binding_layoutConnection = LayoutErrorConnectionBinding.bind(layoutConnection);

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Wrapped only after this class confirmed the include exists, so an absent include is
      // reported here under layout_listview.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The root must be a ScrollView; the unchecked cast throws ClassCastException otherwise.
      return new LayoutOnboardingSubtypesBinding((ScrollView) rootView, btnBack, btnNext, image,
          binding_layoutConnection, binding_layoutListview, progressBarLoading);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
