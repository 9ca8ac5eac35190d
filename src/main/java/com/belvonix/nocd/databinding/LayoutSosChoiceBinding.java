/*
 * Binds the SOS choice layout, a ScrollView holding a button, an included tip card, a RecyclerView
 * and a description text, into one object with typed fields. inflate loads
 * R.layout.layout_sos_choice and passes the root to bind. bind checks the four ids in order, wraps
 * the tip card in its own binding, and only then builds the instance. The first missing id ends in
 * a NullPointerException that names it.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutSosChoiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  /**
   * Built by LayoutTipCardBinding.bind from the view found under layout_tip_card. The card's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutTipCardBinding layoutTipCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textDescription;

  private LayoutSosChoiceBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnAdd,
      @NonNull LayoutTipCardBinding layoutTipCard, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutTipCard = layoutTipCard;
    this.recyclerView = recyclerView;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSosChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSosChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs. parent,
    // if given, only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.layout_sos_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSosChoiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_tip_card;
      View layoutTipCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipCard == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView and text_description are looked up, so any
      // failure inside it is raised ahead of those checks.
      LayoutTipCardBinding binding_layoutTipCard = LayoutTipCardBinding.bind(layoutTipCard);

      // This id is spelled recyclerView rather than in the snake case of the other ids, so the
      // constant follows the layout's id exactly as written.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new LayoutSosChoiceBinding((ScrollView) rootView, btnAdd, binding_layoutTipCard,
          recyclerView, textDescription);
    }
    // The id left by whichever break fired is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
