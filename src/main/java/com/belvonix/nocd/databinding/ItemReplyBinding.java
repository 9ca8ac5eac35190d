/*
 * Gives typed access to the views of the reply item layout. Callers either use inflate, which
 * builds the layout and then calls bind, or call bind directly on a root inflated elsewhere. bind
 * looks up each required child by ID in a fixed order and throws for the first one that is
 * missing. The root must be a LinearLayout, and it also serves as layoutPost. The avatar section
 * is wrapped in its own nested LayoutPostAvatarBinding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemReplyBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the LinearLayout type rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBookmark;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnMore;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final LinearLayout layoutPost;

  /**
   * A nested binding over the avatar subtree, so the avatar's views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutPostAvatarBinding layoutPostAvatar;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textLikeCount;

  @NonNull
  public final AppCompatTextView textSubtitle;

  private ItemReplyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBookmark,
      @NonNull ImageView btnLike, @NonNull ImageView btnMore, @NonNull LinearLayout layoutPost,
      @NonNull LayoutPostAvatarBinding layoutPostAvatar,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textLikeCount,
      @NonNull AppCompatTextView textSubtitle) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.layoutPost = layoutPost;
    this.layoutPostAvatar = layoutPostAvatar;
    this.textDescription = textDescription;
    this.textLikeCount = textLikeCount;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while false
    // keeps the inflater from attaching the view. Attaching is done below, and only when asked.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so after a break the code below this block names
    // exactly the view that was missing. Lookups stop at the first failure, so any later missing
    // views go unreported.
    missingId: {
      id = R.id.btn_bookmark;
      AppCompatImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_like;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // There is no lookup here. The root is cast directly, so a root that is not a LinearLayout
      // fails with a ClassCastException instead of the missing-view message.
      LinearLayout layoutPost = (LinearLayout) rootView;

      id = R.id.layout_post_avatar;
      // Found as a plain View because it is handed to LayoutPostAvatarBinding.bind, which builds
      // the nested binding from it.
      View layoutPostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostAvatar == null) {
        break missingId;
      }
      LayoutPostAvatarBinding binding_layoutPostAvatar = LayoutPostAvatarBinding.bind(layoutPostAvatar);

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      AppCompatTextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      return new ItemReplyBinding((LinearLayout) rootView, btnBookmark, btnLike, btnMore,
          layoutPost, binding_layoutPostAvatar, textDescription, textLikeCount, textSubtitle);
    }
    // Reached only after a break. getResourceName turns the numeric ID into a readable name; for
    // example, a missing btn_like gives a message ending in id/btn_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
