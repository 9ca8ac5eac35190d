/*
 * Binds the item_post layout, whose LinearLayout root contains four included sub-layouts plus a
 * description text view and a badge. For each included part, bind finds the part's root view by id
 * and hands it to that part's own binding class, so a successful result nests one binding per part
 * alongside the plain views. Parts are checked and bound in a fixed order: toolbar, avatar,
 * dynamic text, header, description, badge. The first absent id ends the lookup with an exception
 * naming it. The root is exposed both through getRoot and as the layout field.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.belvonix.nocd.utils.EllipsizingTextView;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included toolbar view; its own fields give access to the views inside
   * it.
   */
  @NonNull
  public final ItemPostToolbarBinding itemPostToolbar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LayoutPostAvatarBinding layoutPostAvatar;

  @NonNull
  public final LayoutPostDynamicTextBinding layoutPostDynamicText;

  @NonNull
  public final LayoutPostHeaderBinding layoutPostHeader;

  @NonNull
  public final EllipsizingTextView textDescription;

  @NonNull
  public final ItemTriggerWarningBadgeBinding triggerWarningBadge;

  private ItemPostBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPostToolbarBinding itemPostToolbar, @NonNull LinearLayout layout,
      @NonNull LayoutPostAvatarBinding layoutPostAvatar,
      @NonNull LayoutPostDynamicTextBinding layoutPostDynamicText,
      @NonNull LayoutPostHeaderBinding layoutPostHeader,
      @NonNull EllipsizingTextView textDescription,
      @NonNull ItemTriggerWarningBadgeBinding triggerWarningBadge) {
    this.rootView = rootView;
    this.itemPostToolbar = itemPostToolbar;
    this.layout = layout;
    this.layoutPostAvatar = layoutPostAvatar;
    this.layoutPostDynamicText = layoutPostDynamicText;
    this.layoutPostHeader = layoutPostHeader;
    this.textDescription = textDescription;
    this.triggerWarningBadge = triggerWarningBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post, parent, false);
    // With attachToParent true the parent must be non-null; the root is added after inflation
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Included parts are found as plain View, since the nested binding class, not this one,
      // resolves the views inside them.
      View itemPostToolbar = ViewBindings.findChildViewById(rootView, R.id.item_post_toolbar);
      if (itemPostToolbar == null) {
        id = R.id.item_post_toolbar;
        break missingId;
      }
      // The nested bind runs its own required-view checks. A child missing inside the toolbar
      // throws from there with that child's id, before the remaining parts here are looked up.
      ItemPostToolbarBinding binding_itemPostToolbar = ItemPostToolbarBinding.bind(itemPostToolbar);

      LinearLayout layout = (LinearLayout) rootView;

      View layoutPostAvatar = ViewBindings.findChildViewById(rootView, R.id.layout_post_avatar);
      if (layoutPostAvatar == null) {
        id = R.id.layout_post_avatar;
        break missingId;
      }
      LayoutPostAvatarBinding binding_layoutPostAvatar = LayoutPostAvatarBinding.bind(layoutPostAvatar);

      View layoutPostDynamicText = ViewBindings.findChildViewById(rootView, R.id.layout_post_dynamic_text);
      if (layoutPostDynamicText == null) {
        id = R.id.layout_post_dynamic_text;
        break missingId;
      }
      LayoutPostDynamicTextBinding binding_layoutPostDynamicText = LayoutPostDynamicTextBinding.bind(layoutPostDynamicText);

      View layoutPostHeader = ViewBindings.findChildViewById(rootView, R.id.layout_post_header);
      if (layoutPostHeader == null) {
        id = R.id.layout_post_header;
        break missingId;
      }
      LayoutPostHeaderBinding binding_layoutPostHeader = LayoutPostHeaderBinding.bind(layoutPostHeader);

      EllipsizingTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
      if (textDescription == null) {
        id = R.id.text_description;
        break missingId;
      }

      // The badge is checked last, so a layout lacking both header and badge reports the header.
      View triggerWarningBadge = ViewBindings.findChildViewById(rootView, R.id.trigger_warning_badge);
      if (triggerWarningBadge == null) {
        id = R.id.trigger_warning_badge;
        break missingId;
      }
      ItemTriggerWarningBadgeBinding binding_triggerWarningBadge = ItemTriggerWarningBadgeBinding.bind(triggerWarningBadge);

      // layout and the first argument are the same object: the root cast to LinearLayout.
      return new ItemPostBinding((LinearLayout) rootView, binding_itemPostToolbar, layout,
          binding_layoutPostAvatar, binding_layoutPostDynamicText, binding_layoutPostHeader,
          textDescription, binding_triggerWarningBadge);
    }
    // Only ids absent from this layout's own lookups reach here; failures inside nested bindings
    // have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
