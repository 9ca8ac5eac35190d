/*
 * Gives typed, non-null access to the views of fragment_chat_support once each is known to exist.
 * bind looks up eight IDs under the root, wraps six of the found views in their own binding
 * classes, and hands all of it to the private constructor. The first ID not found stops the lookup
 * and turns into a NullPointerException. Both inflate overloads end in bind, so no instance is
 * built with a view missing.
 */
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

/**
 * Holds typed references for fragment_chat_support: the toolbar, the message list with its input,
 * and the loading, error and connection states. The root must be a LinearLayout, or bind fails
 * on the cast.
 */
public final class FragmentChatSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by LayoutChatPopupBinding.bind on the included view, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutChatPopupBinding layoutChatPopup;

  /**
   * Named after the ID layout_connection; FragmentHierarchyBinding holds the same type as
   * layoutErrorConnection.
   */
  @NonNull
  public final LayoutErrorConnectionBinding layoutConnection;

  @NonNull
  public final LayoutErrorBackBinding layoutError;

  @NonNull
  public final LayoutInputChatBinding layoutInput;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  /**
   * Held as the view itself rather than as a nested binding.
   */
  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarChatBinding toolbarLayout;

  /**
   * Private, so bind is the only way to get an instance and every field is checked first.
   */
  private FragmentChatSupportBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChatPopupBinding layoutChatPopup,
      @NonNull LayoutErrorConnectionBinding layoutConnection,
      @NonNull LayoutErrorBackBinding layoutError, @NonNull LayoutInputChatBinding layoutInput,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutSuccess,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarChatBinding toolbarLayout) {
    this.rootView = rootView;
    this.layoutChatPopup = layoutChatPopup;
    this.layoutConnection = layoutConnection;
    this.layoutError = layoutError;
    this.layoutInput = layoutInput;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams until a caller adds it
    // to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentChatSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it build LayoutParams from the root's layout_
    // attributes without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_chat_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSupportBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.layout_chat_popup;
      // findChildViewById searches below the root, not the root itself. Lookups run in this order,
      // so with layout_input and recycler_view both missing, the message names layout_input.
      View layoutChatPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatPopup == null) {
        break missingId;
      }
      // The nested bind runs before the next ID is checked, so any failure inside it comes first.
      LayoutChatPopupBinding binding_layoutChatPopup = LayoutChatPopupBinding.bind(layoutChatPopup);

      id = R.id.layout_connection;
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

      id = R.id.layout_input;
      View layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }
      LayoutInputChatBinding binding_layoutInput = LayoutInputChatBinding.bind(layoutInput);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_success;
      // The generic lookup is cast on assignment, so a view with this ID that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarChatBinding binding_toolbarLayout = ToolbarChatBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root of fragment_chat_support is not a LinearLayout.
      return new FragmentChatSupportBinding((LinearLayout) rootView, binding_layoutChatPopup,
          binding_layoutConnection, binding_layoutError, binding_layoutInput, binding_layoutLoading, layoutSuccess, recyclerView, binding_toolbarLayout);
    }
    // id still holds the ID that failed; getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
