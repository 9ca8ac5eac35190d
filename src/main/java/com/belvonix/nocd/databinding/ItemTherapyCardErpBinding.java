/*
 * Binds the item_therapy_card_erp layout: a FrameLayout root holding an image badge, a layout_card
 * view, four stat texts, a caption, a title and a MultiWaveHeader. The inflate overloads build the
 * tree and pass its root to bind. bind resolves all nine children by id before it constructs the
 * holder, so a returned binding has every field set. getRoot returns the same root that was bound.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.wave.MultiWaveHeader;
import com.belvonix.nocd.R;

public final class ItemTherapyCardErpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final FrameLayout layoutCard;

  @NonNull
  public final AppCompatTextView stat1;

  @NonNull
  public final AppCompatTextView stat2;

  @NonNull
  public final AppCompatTextView stat3;

  @NonNull
  public final AppCompatTextView stat4;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Typed to the wave library's view. The layout must declare that class under wave_header, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MultiWaveHeader waveHeader;

  private ItemTherapyCardErpBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBadge,
      @NonNull FrameLayout layoutCard, @NonNull AppCompatTextView stat1,
      @NonNull AppCompatTextView stat2, @NonNull AppCompatTextView stat3,
      @NonNull AppCompatTextView stat4, @NonNull AppCompatTextView textCaption,
      @NonNull AppCompatTextView textTitle, @NonNull MultiWaveHeader waveHeader) {
    this.rootView = rootView;
    this.imageBadge = imageBadge;
    this.layoutCard = layoutCard;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.stat4 = stat4;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
    this.waveHeader = waveHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardErpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardErpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's root rather than parent, and bind
    // needs that root. parent is still used for layout params, and the addView step then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_therapy_card_erp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardErpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, so the earliest absent id is the one reported; with image_badge
    // and stat_3 both missing, the message names image_badge.
    missingId: {
      id = R.id.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.layout_card;
      FrameLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.stat_1;
      AppCompatTextView stat1 = ViewBindings.findChildViewById(rootView, id);
      if (stat1 == null) {
        break missingId;
      }

      id = R.id.stat_2;
      AppCompatTextView stat2 = ViewBindings.findChildViewById(rootView, id);
      if (stat2 == null) {
        break missingId;
      }

      id = R.id.stat_3;
      AppCompatTextView stat3 = ViewBindings.findChildViewById(rootView, id);
      if (stat3 == null) {
        break missingId;
      }

      id = R.id.stat_4;
      AppCompatTextView stat4 = ViewBindings.findChildViewById(rootView, id);
      if (stat4 == null) {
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

      id = R.id.wave_header;
      MultiWaveHeader waveHeader = ViewBindings.findChildViewById(rootView, id);
      if (waveHeader == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the root cast requires a FrameLayout root.
      return new ItemTherapyCardErpBinding((FrameLayout) rootView, imageBadge, layoutCard, stat1,
          stat2, stat3, stat4, textCaption, textTitle, waveHeader);
    }
    // getResourceName maps the remembered id back to its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
