/*
 * Binds the fragment_guidelines layout, rooted at a FrameLayout, to an AppCompatButton and an
 * ExpandingList from the com.diegodobelo.expandingview library. inflate builds the view tree and
 * passes it to bind. bind requires both ids and throws, naming the first missing one, if either is
 * absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.diegodobelo.expandingview.ExpandingList;
import com.belvonix.nocd.R;

public final class FragmentGuidelinesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ExpandingList expandingListMain;

  private FragmentGuidelinesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ExpandingList expandingListMain) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.expandingListMain = expandingListMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so bind receives this layout's root. parent still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_guidelines, parent, false);
    // A true attachToParent needs a non-null parent, since this calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidelinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_continue is checked first. If both views are missing, the exception names btn_continue
    // and expanding_list_main is never looked up.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.expanding_list_main;
      ExpandingList expandingListMain = ViewBindings.findChildViewById(rootView, id);
      if (expandingListMain == null) {
        break missingId;
      }

      // The view passed to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentGuidelinesBinding((FrameLayout) rootView, btnContinue, expandingListMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
