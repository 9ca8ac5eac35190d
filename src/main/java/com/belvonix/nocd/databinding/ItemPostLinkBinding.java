/*
 * Wraps the view tree of the item_post_link layout and gives typed, non-null access to its parts.
 * Both inflate overloads inflate that layout and pass the root to bind, which can also be called
 * directly on a view inflated elsewhere. bind finds each required child by id, builds the toolbar,
 * avatar, dynamic-text, header and link-card sections through their own binding classes, and
 * returns an instance only when every lookup succeeds. All fields are final and set once in the
 * private constructor.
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

public final class ItemPostLinkBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows View to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemPostToolbarBinding itemPostToolbar;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LayoutPostAvatarBinding layoutPostAvatar;

  @NonNull
  public final LayoutPostDynamicTextBinding layoutPostDynamicText;

  @NonNull
  public final LayoutPostHeaderBinding layoutPostHeader;

  @NonNull
  public final ItemLinkCardBinding linkCard;

  @NonNull
  public final AppCompatTextView textDescription;

  private ItemPostLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPostToolbarBinding itemPostToolbar, @NonNull LinearLayout layout,
      @NonNull LayoutPostAvatarBinding layoutPostAvatar,
      @NonNull LayoutPostDynamicTextBinding layoutPostDynamicText,
      @NonNull LayoutPostHeaderBinding layoutPostHeader, @NonNull ItemLinkCardBinding linkCard,
      @NonNull AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.itemPostToolbar = itemPostToolbar;
    this.layout = layout;
    this.layoutPostAvatar = layoutPostAvatar;
    this.layoutPostDynamicText = layoutPostDynamicText;
    this.layoutPostHeader = layoutPostHeader;
    this.linkCard = linkCard;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_post_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.item_post_toolbar;
      // Lookup order decides which id is reported: if both the toolbar and text_description are
      // absent, the message names item_post_toolbar.
      View itemPostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (itemPostToolbar == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups, so a view missing inside the toolbar makes
      // ItemPostToolbarBinding.bind throw with that inner id instead.
      ItemPostToolbarBinding bindItemPostToolbar = ItemPostToolbarBinding.bind(itemPostToolbar);

      // The root must be a LinearLayout; any other root type fails here with ClassCastException
      // rather than the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_post_avatar;
      View layoutPostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostAvatar == null) {
        break missingId;
      }
      LayoutPostAvatarBinding bindLayoutPostAvatar = LayoutPostAvatarBinding.bind(layoutPostAvatar);

      id = R.id.layout_post_dynamic_text;
      View layoutPostDynamicText = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostDynamicText == null) {
        break missingId;
      }
      LayoutPostDynamicTextBinding bindLayoutPostDynamicText = LayoutPostDynamicTextBinding.bind(layoutPostDynamicText);

      id = R.id.layout_post_header;
      View layoutPostHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostHeader == null) {
        break missingId;
      }
      LayoutPostHeaderBinding bindLayoutPostHeader = LayoutPostHeaderBinding.bind(layoutPostHeader);

      id = R.id.link_card;
      View linkCard = ViewBindings.findChildViewById(rootView, id);
      if (linkCard == null) {
        break missingId;
      }
      ItemLinkCardBinding bindLinkCard = ItemLinkCardBinding.bind(linkCard);

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ItemPostLinkBinding((LinearLayout) rootView, bindItemPostToolbar, layout,
          bindLayoutPostAvatar, bindLayoutPostDynamicText, bindLayoutPostHeader, bindLinkCard, textDescription);
    }
    // Reached only through a break, since success returns inside the block. Every break follows an
    // assignment to id, which Java's definite-assignment rule requires before this read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
