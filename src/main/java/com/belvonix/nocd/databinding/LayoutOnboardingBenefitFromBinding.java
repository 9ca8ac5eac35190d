/*
 * Binds the layout_onboarding_benefit_from layout, whose ScrollView root holds a back button, an
 * image and an included list layout. inflate inflates the layout and passes the root to bind. bind
 * resolves each view by id, wraps the included list in its own LayoutListviewBinding and throws
 * with the first missing id's name. The nested binding is reached through layoutListview, not as
 * separate fields here.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutOnboardingBenefitFromBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView image;

  /**
   * Binding for the included list layout, so its inner views are reached as layoutListview's
   * fields.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  private LayoutOnboardingBenefitFromBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView image,
      @NonNull LayoutListviewBinding layoutListview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.image = image;
    this.layoutListview = layoutListview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingBenefitFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingBenefitFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so the returned view is always this layout's root. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_onboarding_benefit_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingBenefitFromBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks straight to the throw below the block. The first absent id in the order
    // btn_back, image, layout_listview is the one reported.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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
      // The included layout's root is found as a plain View and only then wrapped. An absent
      // include is therefore reported by this class under layout_listview before the nested bind
      // runs.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

      // The unchecked cast requires the inflated root to be a ScrollView.
      return new LayoutOnboardingBenefitFromBinding((ScrollView) rootView, btnBack, image,
          binding_layoutListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
