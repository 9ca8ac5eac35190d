/*
 * Wraps the item_post_toolbar view tree, a RelativeLayout root holding three ImageViews and two
 * AppCompatTextViews, and exposes each as a final typed field. The inflate overloads inflate the
 * layout and hand off to bind. ItemPostLinkBinding.bind also calls bind on its nested toolbar
 * view. bind either finds all five children or throws, so no instance holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemPostToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final AppCompatTextView textCommentCount;

  @NonNull
  public final AppCompatTextView textLikeCount;

  private ItemPostToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnComment,
      @NonNull ImageView btnLike, @NonNull ImageView btnMore,
      @NonNull AppCompatTextView textCommentCount, @NonNull AppCompatTextView textLikeCount) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.textCommentCount = textCommentCount;
    this.textLikeCount = textLikeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added once by addView; with attachToParent true and
    // a null parent, that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_post_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostToolbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btn_comment;
      // Each lookup searches beneath rootView for the id. The found view must match the local's
      // declared type, or the assignment throws ClassCastException.
      ImageView btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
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

      id = R.id.text_comment_count;
      AppCompatTextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      AppCompatTextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type fails here even
      // after all five children were found.
      return new ItemPostToolbarBinding((RelativeLayout) rootView, btnComment, btnLike, btnMore,
          textCommentCount, textLikeCount);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
