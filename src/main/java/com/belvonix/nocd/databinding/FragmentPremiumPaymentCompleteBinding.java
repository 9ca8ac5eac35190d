/*
 * Binds the payment-complete layout, whose root is a LinearLayout, to typed fields for a button, a
 * text view, the root container and a nested toolbar binding. inflate builds the tree detached and
 * hands its root to bind. bind finds each child by id, wraps the included toolbar through
 * ToolbarBackTherapyBinding.bind, and throws naming the first id it cannot find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentPremiumPaymentCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContact;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatTextView textDescription;

  /**
   * Holds the included toolbar as its own binding, so the toolbar's inner views are reached
   * through this field rather than through this class.
   */
  @NonNull
  public final ToolbarBackTherapyBinding toolbarLayout;

  private FragmentPremiumPaymentCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContact, @NonNull LinearLayout layoutContainer,
      @NonNull AppCompatTextView textDescription,
      @NonNull ToolbarBackTherapyBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.layoutContainer = layoutContainer;
    this.textDescription = textDescription;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root and not the parent; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_premium_payment_complete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumPaymentCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_contact;
      AppCompatButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      // layoutContainer is the root itself, not a looked-up child, so it and rootView point to the
      // same LinearLayout and need no missing-view check; the cast throws ClassCastException for
      // any other root type.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Only the include's outer view is checked here; any check on views inside it is left to
      // ToolbarBackTherapyBinding.bind, and anything that call throws propagates directly,
      // bypassing the message built below.
      ToolbarBackTherapyBinding binding_toolbarLayout = ToolbarBackTherapyBinding.bind(toolbarLayout);

      return new FragmentPremiumPaymentCompleteBinding((LinearLayout) rootView, btnContact,
          layoutContainer, textDescription, binding_toolbarLayout);
    }
    // Runs only after a break; if btn_contact and text_description are both absent, only
    // btn_contact is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
