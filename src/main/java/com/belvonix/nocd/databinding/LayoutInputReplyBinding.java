/*
 * Binds the reply input bar, inflated from layout_input_reply but shaped like the chat input: a
 * LinearLayout root with btn_submit and edit_reply children. bind finds both children and passes
 * the root in twice, as rootView and as commentInputLayout. Callers therefore get one object from
 * either getRoot() or the field. Any missing child ends in an exception naming its resource ID.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutInputReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout commentInputLayout;

  @NonNull
  public final AppCompatEditText editReply;

  private LayoutInputReplyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull LinearLayout commentInputLayout,
      @NonNull AppCompatEditText editReply) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.commentInputLayout = commentInputLayout;
    this.editReply = editReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters. Attachment is left to the addView
    // below, which runs only for attachToParent true and then needs parent non-null.
    View root = inflater.inflate(R.layout.layout_input_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root doubles as commentInputLayout, so it is cast instead of looked up. If btn_submit
      // is present but the root is not a LinearLayout, the failure is a ClassCastException here,
      // not the missing-view exception.
      LinearLayout commentInputLayout = (LinearLayout) rootView;

      id = R.id.edit_reply;
      AppCompatEditText editReply = ViewBindings.findChildViewById(rootView, id);
      if (editReply == null) {
        break missingId;
      }

      return new LayoutInputReplyBinding((LinearLayout) rootView, btnSubmit, commentInputLayout,
          editReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
