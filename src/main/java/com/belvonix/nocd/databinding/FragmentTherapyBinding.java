package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.belvonix.nocd.R;

/**
 * Holds the app bar, back button and scroll view of fragment_therapy. The cards are added to
 * layout_viewstub inside the scroll view. The root must be a CoordinatorLayout, or bind fails on
 * the cast.
 */
public final class FragmentTherapyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentTherapyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageButton btnBack, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTherapyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentTherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_therapy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTherapyBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_therapy is not a CoordinatorLayout.
      return new FragmentTherapyBinding((CoordinatorLayout) rootView, appbar, btnBack, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
