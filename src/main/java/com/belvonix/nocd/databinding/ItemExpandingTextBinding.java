/*
 * Wraps an inflated item_expanding_text layout, holding its RelativeLayout root and one
 * description text found by id. Both inflate overloads end in bind, which either returns the
 * binding or throws when the description view is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemExpandingTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textExpandingDescription;

  private ItemExpandingTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textExpandingDescription) {
    this.rootView = rootView;
    this.textExpandingDescription = textExpandingDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout parameters and the inflated root comes
    // back, so bind gets the right view.
    View root = inflater.inflate(R.layout.item_expanding_text, parent, false);
    // When true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandingTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.text_expanding_description;
      // The lookup searches the root's descendants; a view of another type under this id fails the
      // assignment with ClassCastException.
      AppCompatTextView textExpandingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textExpandingDescription == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new ItemExpandingTextBinding((RelativeLayout) rootView, textExpandingDescription);
    }
    // Only one id is looked up, so this path always reports text_expanding_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
