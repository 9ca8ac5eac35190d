/*
 * Binds the main toolbar layout, whose RelativeLayout root holds a badge, an icon button, an image
 * and a title. The inflate overloads create the view tree, and bind turns it into a binding. bind
 * checks the badge first and wraps it in a nested ItemBadgeBinding, then resolves the icon, the
 * image and the title in that order. The first absent ID stops the process with a
 * NullPointerException naming it. The root is exposed twice, through getRoot and through
 * toolbarLayout.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a nested binding for the badge, so its inner views are reached through it.
   */
  @NonNull
  public final ItemBadgeBinding toolbarBadge;

  @NonNull
  public final ImageButton toolbarIcon;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ToolbarMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemBadgeBinding toolbarBadge, @NonNull ImageButton toolbarIcon,
      @NonNull ImageView toolbarImage, @NonNull RelativeLayout toolbarLayout,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBadge = toolbarBadge;
    this.toolbarIcon = toolbarIcon;
    this.toolbarImage = toolbarImage;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and attaching is done by hand. A caller asking to
    // attach must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The block exits early by break, and the throw after it reports whatever id was set last.
    // Since toolbar_badge is checked first, a missing badge means nothing else was looked up.
    missingId: {
      id = R.id.toolbar_badge;
      View toolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBadge == null) {
        break missingId;
      }
      ItemBadgeBinding binding_toolbarBadge = ItemBadgeBinding.bind(toolbarBadge);

      id = R.id.toolbar_icon;
      // Assigning the result casts it to ImageButton. A view with this ID but another type throws
      // ClassCastException instead of reaching the break.
      ImageButton toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      // The cast is checked here, after the badge, icon and image lookups succeed but before the
      // title is sought.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarMainBinding((RelativeLayout) rootView, binding_toolbarBadge, toolbarIcon,
          toolbarImage, toolbarLayout, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
