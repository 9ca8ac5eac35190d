/*
 * Binds the trigger chip screen, which has a list, title, subtitle, next button and therapy
 * toolbar plus an add button and an included tip card. bind resolves seven IDs in field order and
 * wraps the two included layouts in their own bindings as they are found. It either returns a
 * binding with every field set or throws naming the first absent ID. The tip card include is
 * handed to LayoutTipCardBinding.bind, so its own message view must be present as well.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTriggerChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LayoutTipCardBinding layoutTipCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTriggerChipBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull AppCompatButton btnNext, @NonNull LayoutTipCardBinding layoutTipCard,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNext = btnNext;
    this.layoutTipCard = layoutTipCard;
    this.recyclerView = recyclerView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTriggerChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTriggerChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and attaching is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trigger_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTriggerChipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID behind. For example, with
    // btn_add and btn_next present but layout_tip_card missing, the exception names
    // layout_tip_card and recyclerView is never searched.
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

      id = R.id.layout_tip_card;
      View layoutTipCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipCard == null) {
        break missingId;
      }
      // The tip card's binding needs its root to be a CardView with a text_message child. A
      // failure there surfaces from that bind call rather than through this method's missingId
      // path, since this block only breaks on the outer lookups.
      LayoutTipCardBinding binding_layoutTipCard = LayoutTipCardBinding.bind(layoutTipCard);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The nested bindings, not their raw views, go to the constructor, so callers reach the tip
      // card's message and the toolbar's children through those fields.
      return new LayoutTriggerChipBinding((FrameLayout) rootView, btnAdd, btnNext,
          binding_layoutTipCard, recyclerView, textSubtitle, textTitle, binding_toolbarTherapy);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
