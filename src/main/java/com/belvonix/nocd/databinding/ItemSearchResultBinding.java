/*
 * Gives typed access to the card and three text views of the search result item layout, whose root
 * is a FrameLayout. inflate creates the view tree and then calls bind. bind looks up card_layout,
 * text_caption, text_description and text_time in that order and throws on the first one that is
 * missing. Once built, the binding only holds references and does no further lookups.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemSearchResultBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTime;

  private ItemSearchResultBinding(@NonNull FrameLayout rootView, @NonNull CardView cardLayout,
      @NonNull AppCompatTextView textCaption, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.textCaption = textCaption;
    this.textDescription = textDescription;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are created for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params. Attaching is a separate step below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If card_layout is missing, id still equals R.id.card_layout at the break, so the message
    // names card_layout and the three text lookups never run.
    missingId: {
      id = R.id.card_layout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root itself becomes the binding's root through a cast, not a lookup, so it must be a
      // FrameLayout.
      return new ItemSearchResultBinding((FrameLayout) rootView, cardLayout, textCaption,
          textDescription, textTime);
    }
    // Runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
