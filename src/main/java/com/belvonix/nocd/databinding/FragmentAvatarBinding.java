/*
 * Gives typed access to the views of fragment_avatar. inflate builds the layout and hands its root
 * to bind, which looks up each required child by ID and stops at the first one missing; only then
 * is the binding built. The fields are final, so getRoot and the fields keep returning the views
 * the binding was built with.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds the back button and avatar grid of fragment_avatar. The root must be a LinearLayout, or
 * bind fails on the cast.
 */
public final class FragmentAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching happens by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches below the root, so the root itself never matches; null means no
      // such descendant exists.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_avatar is not a LinearLayout.
      return new FragmentAvatarBinding((LinearLayout) rootView, btnBack, recyclerView);
    }
    // Example: if btn_back is absent, id still holds R.id.btn_back, so the message ends in its
    // package:id/btn_back resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
