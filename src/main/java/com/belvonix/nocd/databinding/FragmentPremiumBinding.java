package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * This field is private and returned only through getRoot, which narrows the ViewBinding return
   * type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields typed as ...Binding hold the bindings of included layouts. The included view itself is
   * their getRoot(), and its children are reached through their own fields.
   */
  @NonNull
  public final LayoutChatPopupBinding layoutChatPopup;

  @NonNull
  public final LayoutErrorConnectionBinding layoutConnection;

  @NonNull
  public final LayoutErrorBackBinding layoutError;

  @NonNull
  public final LayoutInputChatBinding layoutInput;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutPremiumBannerBinding layoutPremiumBanner;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarChatBinding toolbarLayout;

  /**
   * The constructor is private, so instances exist only after bind has found all nine children;
   * the values are stored as given.
   */
  private FragmentPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutChatPopupBinding layoutChatPopup,
      @NonNull LayoutErrorConnectionBinding layoutConnection,
      @NonNull LayoutErrorBackBinding layoutError, @NonNull LayoutInputChatBinding layoutInput,
      @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutPremiumBannerBinding layoutPremiumBanner,
      @NonNull LinearLayout layoutSuccess, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarChatBinding toolbarLayout) {
    this.rootView = rootView;
    this.layoutChatPopup = layoutChatPopup;
    this.layoutConnection = layoutConnection;
    this.layoutError = layoutError;
    this.layoutInput = layoutInput;
    this.layoutLoading = layoutLoading;
    this.layoutPremiumBanner = layoutPremiumBanner;
    this.layoutSuccess = layoutSuccess;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the layout root that bind expects. When
    // attachToParent is true, the root is then added with addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, which keeps id equal to the child being sought
    // when a break leaves the block.
    missingId: {
      id = R.id.layout_chat_popup;
      View layoutChatPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatPopup == null) {
        break missingId;
      }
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

      id = R.id.layout_premium_banner;
      View layoutPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumBanner == null) {
        break missingId;
      }
      // Wrapping calls the sub-binding's bind, which runs its own id checks inside the banner
      // view. A failure there throws from that call, before layout_success and the later ids are
      // checked.
      LayoutPremiumBannerBinding binding_layoutPremiumBanner = LayoutPremiumBannerBinding.bind(layoutPremiumBanner);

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

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarChatBinding binding_toolbarLayout = ToolbarChatBinding.bind(toolbarLayout);

      // The root is cast to FrameLayout last, so a layout whose root is another type throws
      // ClassCastException only after all nine children were found.
      return new FragmentPremiumBinding((FrameLayout) rootView, binding_layoutChatPopup,
          binding_layoutConnection, binding_layoutError, binding_layoutInput, binding_layoutLoading,
          binding_layoutPremiumBanner, layoutSuccess, recyclerView, binding_toolbarLayout);
    }
    // For example, if the first four included layouts are present but layout_loading is not, the
    // fifth check breaks with id = R.id.layout_loading, and the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
