/*
 * Binds the products layout, a LinearLayout root, to typed fields for a tab container, a
 * HorizontalScrollView, a CommonTabLayout and a DiscreteScrollView. inflate builds the view tree
 * detached and passes it to bind. bind looks up the four children by id and returns the binding
 * only if all of them exist; otherwise it throws, naming the first absent id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.belvonix.nocd.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentPremiumProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTabsContainer;

  @NonNull
  public final DiscreteScrollView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollviewTabs;

  @NonNull
  public final CommonTabLayout tabs;

  /**
   * Private so that only bind creates instances, and only once every field has a non-null view.
   */
  private FragmentPremiumProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTabsContainer, @NonNull DiscreteScrollView recyclerView,
      @NonNull HorizontalScrollView scrollviewTabs, @NonNull CommonTabLayout tabs) {
    this.rootView = rootView;
    this.layoutTabsContainer = layoutTabsContainer;
    this.recyclerView = recyclerView;
    this.scrollviewTabs = scrollviewTabs;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the call return the layout root rather than the parent, so bind
    // always receives the LinearLayout it casts to.
    View root = inflater.inflate(R.layout.fragment_premium_products, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_tabs_container;
      LinearLayout layoutTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabsContainer == null) {
        break missingId;
      }

      // This id is camel-cased, R.id.recyclerView, unlike the snake-case ids around it, and the
      // view found under it is typed as DiscreteScrollView.
      id = R.id.recyclerView;
      DiscreteScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollview_tabs;
      HorizontalScrollView scrollviewTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewTabs == null) {
        break missingId;
      }

      id = R.id.tabs;
      // CommonTabLayout comes from an outside library; a view with this id but of a different
      // class throws ClassCastException at this assignment.
      CommonTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentPremiumProductsBinding((LinearLayout) rootView, layoutTabsContainer,
          recyclerView, scrollviewTabs, tabs);
    }
    // Reached only after a break; with scrollview_tabs and tabs both missing, the message ends in
    // id/scrollview_tabs, because lookup stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
