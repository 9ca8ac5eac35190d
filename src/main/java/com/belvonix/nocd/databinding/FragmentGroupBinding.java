/*
 * Binds the fragment_group layout, rooted at a CoordinatorLayout, into typed fields. These cover
 * an app bar with a collapsing toolbar, a RecyclerView, image and text views, a Toolbar, a
 * RelativeLayout, and an included badge layout wrapped as an ItemBadgeBinding. inflate builds the
 * view tree and hands it to bind. bind checks eleven required child ids in order, throws on the
 * first one missing, and builds the badge's nested binding from the view it finds. The root is
 * stored twice, as rootView and as fragmentGroup.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvonix.nocd.R;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the same object that getRoot returns. bind takes it by cast rather than by lookup, so
   * it can never be the view reported missing.
   */
  @NonNull
  public final CoordinatorLayout fragmentGroup;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textHello;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The androidx Toolbar is held in tool. The field named toolbar below is a RelativeLayout, so
   * the two are not interchangeable.
   */
  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * This field holds a nested binding built from the view found under toolbar_badge, not a view
   * itself.
   */
  @NonNull
  public final ItemBadgeBinding toolbarBadge;

  /**
   * This is called only by bind once every lookup has succeeded. It only stores the references.
   */
  private FragmentGroupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout fragmentGroup, @NonNull ImageView iconLeft,
      @NonNull ImageView imageAvatar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textHello, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull Toolbar tool, @NonNull RelativeLayout toolbar,
      @NonNull ItemBadgeBinding toolbarBadge) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentGroup = fragmentGroup;
    this.iconLeft = iconLeft;
    this.imageAvatar = imageAvatar;
    this.recyclerView = recyclerView;
    this.textHello = textHello;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.tool = tool;
    this.toolbar = toolbar;
    this.toolbarBadge = toolbarBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done separately below, so bind
    // always gets this layout's root and never the parent.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id naming the failed view. The return at its end
    // is reached only when every check passes.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException. That happens
      // after appbar and collapsing_toolbar are found, but before icon_left or any later id is
      // checked.
      CoordinatorLayout fragmentGroup = (CoordinatorLayout) rootView;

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_hello;
      AppCompatTextView textHello = ViewBindings.findChildViewById(rootView, id);
      if (textHello == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tool;
      Toolbar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_badge;
      // This is typed only as View, because ItemBadgeBinding.bind handles the views inside the
      // badge layout.
      View toolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBadge == null) {
        break missingId;
      }
      ItemBadgeBinding binding_toolbarBadge = ItemBadgeBinding.bind(toolbarBadge);

      // The cast here cannot fail, because the same cast already succeeded for fragmentGroup.
      // rootView and fragmentGroup end up as one object.
      return new FragmentGroupBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          fragmentGroup, iconLeft, imageAvatar, recyclerView, textHello, textSubtitle, textTitle,
          tool, toolbar, binding_toolbarBadge);
    }
    // This is reached only through a break, so id holds the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
