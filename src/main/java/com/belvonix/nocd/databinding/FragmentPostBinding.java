package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot. bind takes it from rootView by a cast
   * instead of an id lookup, so it needs no id and can never be reported missing.
   */
  @NonNull
  public final LinearLayout fragmentPost;

  @NonNull
  public final LayoutErrorConnectionBinding layoutConnection;

  @NonNull
  public final LayoutErrorBackBinding layoutError;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutInputReplyBinding layoutReplyInput;

  /**
   * This field is looked up as a plain LinearLayout and is not wrapped, unlike the sibling layout_
   * fields that come from included layouts.
   */
  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBackBinding toolbar;

  private FragmentPostBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentPost,
      @NonNull LayoutErrorConnectionBinding layoutConnection,
      @NonNull LayoutErrorBackBinding layoutError, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutInputReplyBinding layoutReplyInput, @NonNull LinearLayout layoutSuccess,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.fragmentPost = fragmentPost;
    this.layoutConnection = layoutConnection;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutReplyInput = layoutReplyInput;
    this.layoutSuccess = layoutSuccess;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root for bind. When attachToParent
    // is true, the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException before any missing-id check is made.
      LinearLayout fragmentPost = (LinearLayout) rootView;

      id = R.id.layout_connection;
      // Each included layout is found as a plain View by the include's id and then handed to its
      // binding's bind. That call performs its own lookups and may throw for ids inside the
      // sub-layout.
      View layoutConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnection == null) {
        break missingId;
      }
      LayoutErrorConnectionBinding binding_layoutConnection = LayoutErrorConnectionBinding.bind(layoutConnection);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBackBinding binding_layoutError = LayoutErrorBackBinding.bind(layoutError);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_reply_input;
      View layoutReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyInput == null) {
        break missingId;
      }
      LayoutInputReplyBinding binding_layoutReplyInput = LayoutInputReplyBinding.bind(layoutReplyInput);

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      return new FragmentPostBinding((LinearLayout) rootView, fragmentPost,
          binding_layoutConnection, binding_layoutError, binding_layoutLoading,
          binding_layoutReplyInput, layoutSuccess, recyclerView, binding_toolbar);
    }
    // For example, with layout_connection and layout_error present but layout_loading absent, the
    // third check breaks with id = R.id.layout_loading, and the message ends with that resource
    // name. Later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
