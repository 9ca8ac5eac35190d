/*
 * Binds the item_post_image layout, whose LinearLayout root holds an image view, a description
 * text view and four included parts: toolbar, avatar, dynamic text and header. bind resolves the
 * image first, then finds each included part by id and hands the found view to that part's binding
 * class, and finishes with the description. The first absent id stops the process and is named in
 * the thrown exception. Inflation always goes through bind, so a returned binding has every field
 * filled, nested bindings included.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.belvonix.nocd.ui.AspectRatioImageView;

public final class ItemPostImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before every other child, so a layout missing it fails on image_link whatever else
   * is absent.
   */
  @NonNull
  public final AspectRatioImageView imageLink;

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
  public final AppCompatTextView textDescription;

  private ItemPostImageBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioImageView imageLink, @NonNull ItemPostToolbarBinding itemPostToolbar,
      @NonNull LinearLayout layout, @NonNull LayoutPostAvatarBinding layoutPostAvatar,
      @NonNull LayoutPostDynamicTextBinding layoutPostDynamicText,
      @NonNull LayoutPostHeaderBinding layoutPostHeader,
      @NonNull AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.imageLink = imageLink;
    this.itemPostToolbar = itemPostToolbar;
    this.layout = layout;
    this.layoutPostAvatar = layoutPostAvatar;
    this.layoutPostDynamicText = layoutPostDynamicText;
    this.layoutPostHeader = layoutPostHeader;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the value returned here is always the
    // inflated root, which bind needs.
    View root = inflater.inflate(R.layout.item_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      AspectRatioImageView imageLink = ViewBindings.findChildViewById(rootView, R.id.image_link);
      if (imageLink == null) {
        id = R.id.image_link;
        break missingId;
      }

      View itemPostToolbar = ViewBindings.findChildViewById(rootView, R.id.item_post_toolbar);
      if (itemPostToolbar == null) {
        id = R.id.item_post_toolbar;
        break missingId;
      }
      // The nested bind applies the toolbar's own required-view checks and throws from inside it
      // if one of them fails, so later parts here are not looked up.
      ItemPostToolbarBinding binding_itemPostToolbar = ItemPostToolbarBinding.bind(itemPostToolbar);

      // The root doubles as the layout field; no lookup is done for it.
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

      // Unlike the included parts, the description is a single view and is stored directly,
      // without a nested binding.
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
      if (textDescription == null) {
        id = R.id.text_description;
        break missingId;
      }

      return new ItemPostImageBinding((LinearLayout) rootView, imageLink, binding_itemPostToolbar,
          layout, binding_layoutPostAvatar, binding_layoutPostDynamicText, binding_layoutPostHeader,
          textDescription);
    }
    // getResourceName converts the numeric id into its qualified resource name, so the message
    // identifies which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
