/*
 * Binds the profile layout to typed fields: a LinearLayout root holding a ScrollView, an included
 * main toolbar and a second LinearLayout. inflate builds the tree and hands it to bind, which
 * checks the three ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView fragmentProfile;

  /**
   * Holds the binding of the included main toolbar layout rather than its raw root view.
   */
  @NonNull
  public final ToolbarMainBinding toolbarLayout;

  @NonNull
  public final LinearLayout viewstubLayout;

  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView fragmentProfile, @NonNull ToolbarMainBinding toolbarLayout,
      @NonNull LinearLayout viewstubLayout) {
    this.rootView = rootView;
    this.fragmentProfile = fragmentProfile;
    this.toolbarLayout = toolbarLayout;
    this.viewstubLayout = viewstubLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root; addView attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id; the constructor is reached only
    // when all three views are found.
    missingId: {
      id = R.id.fragment_profile;
      ScrollView fragmentProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's own bind may throw for one of its inner views before viewstub_layout is
      // checked.
      ToolbarMainBinding binding_toolbarLayout = ToolbarMainBinding.bind(toolbarLayout);

      id = R.id.viewstub_layout;
      LinearLayout viewstubLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubLayout == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, fragmentProfile,
          binding_toolbarLayout, viewstubLayout);
    }
    // For example, a layout that lacks viewstub_layout yields a message naming
    // R.id.viewstub_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
