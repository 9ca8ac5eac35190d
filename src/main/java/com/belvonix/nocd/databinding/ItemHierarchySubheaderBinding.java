/*
 * Holds a typed reference to the single title text view inside a LinearLayout root. Both inflate
 * overloads pass the new view tree to bind, which finds the title and throws with its resource
 * name if it is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemHierarchySubheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textSubheaderTitle;

  private ItemHierarchySubheaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textSubheaderTitle) {
    this.rootView = rootView;
    this.textSubheaderTitle = textSubheaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHierarchySubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchySubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout parameters. When attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_hierarchy_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchySubheaderBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break here always leaves id at R.id.text_subheader_title, so that
    // is the only name the message can report.
    missingId: {
      id = R.id.text_subheader_title;
      AppCompatTextView textSubheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubheaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemHierarchySubheaderBinding((LinearLayout) rootView, textSubheaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
