package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentPostCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkboxTrigger;

  @NonNull
  public final AppCompatEditText editPost;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutTrigger;

  @NonNull
  public final ScrollView scrollView;

  /**
   * These are binding objects for included layouts. Their inner views are reached through those
   * bindings' own fields, and their included roots through getRoot().
   */
  @NonNull
  public final ToolbarPostCreateBinding toolbar;

  @NonNull
  public final ItemTriggerWarningBadgeBinding triggerWarningBadge;

  /**
   * The constructor is private: only bind calls it, and only after every child lookup has returned
   * non-null.
   */
  private FragmentPostCreateBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkboxTrigger, @NonNull AppCompatEditText editPost,
      @NonNull ImageView imageAvatar, @NonNull LinearLayout layoutTrigger,
      @NonNull ScrollView scrollView, @NonNull ToolbarPostCreateBinding toolbar,
      @NonNull ItemTriggerWarningBadgeBinding triggerWarningBadge) {
    this.rootView = rootView;
    this.checkboxTrigger = checkboxTrigger;
    this.editPost = editPost;
    this.imageAvatar = imageAvatar;
    this.layoutTrigger = layoutTrigger;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.triggerWarningBadge = triggerWarningBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the return value is the layout root rather than parent. If a
    // parent is given, it only shapes the root's layout params, and adding the root to it is done
    // just below.
    View root = inflater.inflate(R.layout.fragment_post_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so a break leaves id naming the missing child. For
    // example, if checkbox_trigger is found but edit_post is not, the block exits with id =
    // R.id.edit_post, and image_avatar and the later ids are never checked.
    missingId: {
      id = R.id.checkbox_trigger;
      CheckBox checkboxTrigger = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTrigger == null) {
        break missingId;
      }

      id = R.id.edit_post;
      AppCompatEditText editPost = ViewBindings.findChildViewById(rootView, id);
      if (editPost == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_trigger;
      LinearLayout layoutTrigger = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrigger == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping runs the included layout's own bind, which can itself throw for a child missing
      // inside the toolbar layout. That happens before trigger_warning_badge is checked here.
      ToolbarPostCreateBinding binding_toolbar = ToolbarPostCreateBinding.bind(toolbar);

      id = R.id.trigger_warning_badge;
      View triggerWarningBadge = ViewBindings.findChildViewById(rootView, id);
      if (triggerWarningBadge == null) {
        break missingId;
      }
      ItemTriggerWarningBadgeBinding binding_triggerWarningBadge = ItemTriggerWarningBadgeBinding.bind(triggerWarningBadge);

      // The root is cast to FrameLayout only after all lookups, so a root of another type throws
      // ClassCastException at this point.
      return new FragmentPostCreateBinding((FrameLayout) rootView, checkboxTrigger, editPost,
          imageAvatar, layoutTrigger, scrollView, binding_toolbar, binding_triggerWarningBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
