package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds the item list of fragment_bottom_menu, the rounded bottom sheet. The root must be a
 * LinearLayout, or bind fails on the cast.
 */
public final class FragmentBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomMenuRecyclerview;

  private FragmentBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomMenuRecyclerview) {
    this.rootView = rootView;
    this.bottomMenuRecyclerview = bottomMenuRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.bottom_menu_recyclerview;
      RecyclerView bottomMenuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_bottom_menu is not a LinearLayout.
      return new FragmentBottomMenuBinding((LinearLayout) rootView, bottomMenuRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
