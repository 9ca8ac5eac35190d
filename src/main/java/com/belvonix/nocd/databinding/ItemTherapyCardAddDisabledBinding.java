/*
 * Binds the item_therapy_card_add_disabled layout, a FrameLayout root with a single
 * AppCompatTextView for its add label. Both inflate overloads go through bind, which checks that
 * the text_add child exists and either returns the binding or throws naming the missing id.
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

public final class ItemTherapyCardAddDisabledBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textAdd;

  private ItemTherapyCardAddDisabledBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textAdd) {
    this.rootView = rootView;
    this.textAdd = textAdd;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardAddDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardAddDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the explicit addView attaches it
    // when requested.
    View root = inflater.inflate(R.layout.item_therapy_card_add_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardAddDisabledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one required view, the block exits early only when text_add is absent, which leaves id
    // set to R.id.text_add for the error message.
    missingId: {
      id = R.id.text_add;
      AppCompatTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      return new ItemTherapyCardAddDisabledBinding((FrameLayout) rootView, textAdd);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the exception
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
