/*
 * Binds the item_bottom_menu layout, a LinearLayout root with one text view inside. The root is
 * exposed both as rootView and as bottomMenuItemLayout. bind makes a single lookup, so it throws
 * directly instead of using a labeled block.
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

public final class ItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout bottomMenuItemLayout;

  @NonNull
  public final AppCompatTextView bottomMenuItemText;

  private ItemBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomMenuItemLayout,
      @NonNull AppCompatTextView bottomMenuItemText) {
    this.rootView = rootView;
    this.bottomMenuItemLayout = bottomMenuItemLayout;
    this.bottomMenuItemText = bottomMenuItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomMenuBinding bind(@NonNull View rootView) {
    // Cast first, so a root that is not a LinearLayout throws ClassCastException before the text
    // view is looked for.
    LinearLayout bottomMenuItemLayout = (LinearLayout) rootView;

    // The only required child; with one lookup there is no need to track which id failed.
    AppCompatTextView bottomMenuItemText = ViewBindings.findChildViewById(rootView, R.id.bottom_menu_item_text);
    if (bottomMenuItemText == null) {
      // Names bottom_menu_item_text directly, because it is the only id that can be missing here.
      String missingId = rootView.getResources().getResourceName(R.id.bottom_menu_item_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemBottomMenuBinding((LinearLayout) rootView, bottomMenuItemLayout,
        bottomMenuItemText);
  }
}
