/*
 * Binds the item_therapy_card_exposure layout. inflate produces a FrameLayout-rooted tree, and
 * bind pulls an ImageButton, a LinearLayout and two text views out of it by id, throwing if any is
 * absent. The resulting object holds only references, so its fields stay tied to the one inflated
 * tree.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemTherapyCardExposureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemTherapyCardExposureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnMenu, @NonNull LinearLayout layoutCard,
      @NonNull AppCompatTextView textCaption, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.layoutCard = layoutCard;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardExposureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no container params, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root because attachToRoot is false; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_therapy_card_exposure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardExposureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The first absent id, in the order btn_menu, layout_card, text_caption, text_title, is the
    // one reported.
    missingId: {
      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires a FrameLayout root, the type getRoot returns.
      return new ItemTherapyCardExposureBinding((FrameLayout) rootView, btnMenu, layoutCard,
          textCaption, textTitle);
    }
    // For a missing text_title, the message ends with the resource name of that id as
    // getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
