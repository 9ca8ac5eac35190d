/*
 * Binds a tip card whose root is a CardView containing a message text view. The card is exposed
 * twice, as the root and as layoutTips, so bind only needs to look up the message; a missing
 * message throws with its resource name. The trigger chip screen's binding reuses this for its
 * included card.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTipCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView layoutTips;

  @NonNull
  public final AppCompatTextView textMessage;

  private LayoutTipCardBinding(@NonNull CardView rootView, @NonNull CardView layoutTips,
      @NonNull AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.layoutTips = layoutTips;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutTips is the root cast to CardView, not a child lookup, so it cannot be missing. A
      // root of another type fails here with ClassCastException before id is ever set.
      CardView layoutTips = (CardView) rootView;

      // text_message is the only required child, so it is the only ID the failure path below can
      // report.
      id = R.id.text_message;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new LayoutTipCardBinding((CardView) rootView, layoutTips, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
