/*
 * Binds fragment_therapy_new. bind checks seven required views in alphabetical order of their IDs,
 * from icon_left to toolbar_badge, and wraps the last one in an ItemBadgeBinding. It stops at the
 * first missing ID and throws; otherwise the constructor stores all the views next to the
 * CoordinatorLayout root. The fields are final and set at bind time, so they hold views of the
 * tree that inflate built or the caller supplied, and a re-inflated layout needs a new binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds typed references for fragment_therapy_new: the collapsing header with its greeting, title,
 * subtitle, avatar and badge, and the scroll view around layout_viewstub. The header views sit in
 * a RelativeLayout, whose layout params the fragment changes. The root must be a
 * CoordinatorLayout, or bind fails on the cast.
 */
public final class FragmentTherapyNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textHello;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ItemBadgeBinding toolbarBadge;

  /**
   * Takes views already found by bind; the arguments follow the field order, with the badge
   * binding last.
   */
  private FragmentTherapyNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView iconLeft, @NonNull ImageView imageAvatar,
      @NonNull NestedScrollView scrollView, @NonNull TextView textHello,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull ItemBadgeBinding toolbarBadge) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.imageAvatar = imageAvatar;
    this.scrollView = scrollView;
    this.textHello = textHello;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbarBadge = toolbarBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTherapyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTherapyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind always gets the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_therapy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTherapyNewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    // Any break lands after this block with id set to the ID whose lookup failed.
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The three text views are looked up separately, so each needs its own ID; a layout without
      // text_subtitle fails even if text_hello and text_title exist.
      id = R.id.text_hello;
      TextView textHello = ViewBindings.findChildViewById(rootView, id);
      if (textHello == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Found as a plain View, since only its nested binding, built next, is stored.
      id = R.id.toolbar_badge;
      View toolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBadge == null) {
        break missingId;
      }
      ItemBadgeBinding binding_toolbarBadge = ItemBadgeBinding.bind(toolbarBadge);

      // Throws ClassCastException if the root of fragment_therapy_new is not a CoordinatorLayout.
      return new FragmentTherapyNewBinding((CoordinatorLayout) rootView, iconLeft, imageAvatar,
          scrollView, textHello, textSubtitle, textTitle, binding_toolbarBadge);
    }
    // Example: if text_title is absent, the lookups pass through text_subtitle, then id becomes
    // R.id.text_title, that lookup returns null, and its resource name is used here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
