/*
 * Binds the item_therapy_card_erp_complete layout, whose FrameLayout root holds two buttons, a
 * FrameLayout icon, three layout_card views, three stat texts, two completion texts, a title and a
 * MultiWaveHeader. inflate creates the view tree from the layout and passes its root to bind. bind
 * resolves all thirteen children by id in a fixed order and only then builds the holder. A binding
 * therefore exists only when every listed view was found with the expected type.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.wave.MultiWaveHeader;
import com.belvonix.nocd.R;

public final class ItemTherapyCardErpCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final FrameLayout iconComplete;

  /**
   * This one is a FrameLayout, while layoutCard1 and layoutCard2 are LinearLayouts; the
   * assignments in bind rely on the layout declaring these exact types.
   */
  @NonNull
  public final FrameLayout layoutCard;

  @NonNull
  public final LinearLayout layoutCard1;

  @NonNull
  public final LinearLayout layoutCard2;

  @NonNull
  public final AppCompatTextView stat1;

  @NonNull
  public final AppCompatTextView stat2;

  @NonNull
  public final AppCompatTextView stat3;

  @NonNull
  public final AppCompatTextView textComplete;

  @NonNull
  public final AppCompatTextView textCompleteSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final MultiWaveHeader waveHeader;

  private ItemTherapyCardErpCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAction, @NonNull Button btnDelete, @NonNull FrameLayout iconComplete,
      @NonNull FrameLayout layoutCard, @NonNull LinearLayout layoutCard1,
      @NonNull LinearLayout layoutCard2, @NonNull AppCompatTextView stat1,
      @NonNull AppCompatTextView stat2, @NonNull AppCompatTextView stat3,
      @NonNull AppCompatTextView textComplete, @NonNull AppCompatTextView textCompleteSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull MultiWaveHeader waveHeader) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnDelete = btnDelete;
    this.iconComplete = iconComplete;
    this.layoutCard = layoutCard;
    this.layoutCard1 = layoutCard1;
    this.layoutCard2 = layoutCard2;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.textComplete = textComplete;
    this.textCompleteSubtitle = textCompleteSubtitle;
    this.textTitle = textTitle;
    this.waveHeader = waveHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTherapyCardErpCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTherapyCardErpCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root, not parent. Attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_therapy_card_erp_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTherapyCardErpCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Checks follow field order, so only the earliest absent view is reported; if btn_delete and
    // text_title are both missing, the error names btn_delete.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // iconComplete is found as a FrameLayout. A view of another type under icon_complete throws
      // ClassCastException on this assignment instead of reaching the missing-view message.
      id = R.id.icon_complete;
      FrameLayout iconComplete = ViewBindings.findChildViewById(rootView, id);
      if (iconComplete == null) {
        break missingId;
      }

      id = R.id.layout_card;
      FrameLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_card_1;
      LinearLayout layoutCard1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard1 == null) {
        break missingId;
      }

      id = R.id.layout_card_2;
      LinearLayout layoutCard2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard2 == null) {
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

      id = R.id.text_complete;
      AppCompatTextView textComplete = ViewBindings.findChildViewById(rootView, id);
      if (textComplete == null) {
        break missingId;
      }

      id = R.id.text_complete_subtitle;
      AppCompatTextView textCompleteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textCompleteSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This id is waveHeader in camel case, unlike the wave_header id that the ERP card binding
      // looks up, so the two layouts name their wave view differently.
      id = R.id.waveHeader;
      MultiWaveHeader waveHeader = ViewBindings.findChildViewById(rootView, id);
      if (waveHeader == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast needs the root to be a
      // FrameLayout, matching the type getRoot returns.
      return new ItemTherapyCardErpCompleteBinding((FrameLayout) rootView, btnAction, btnDelete,
          iconComplete, layoutCard, layoutCard1, layoutCard2, stat1, stat2, stat3, textComplete,
          textCompleteSubtitle, textTitle, waveHeader);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
