/*
 * Binds an incoming chat row: an action button, avatar, contact and container layouts, message,
 * name and time texts, plus a nested date binding. inflate builds the row and passes it to bind.
 * bind looks up each child in a fixed order, wraps the date child through the date binding's own
 * bind, and builds the instance only when all lookups succeed. A missing view ends in a
 * NullPointerException that names its ID.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemChatLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChatAction;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout layoutChat;

  /**
   * A nested binding rather than a plain view, so its text_date is reached through this field.
   */
  @NonNull
  public final ItemChatDateBinding layoutChatDate;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textTime;

  private ItemChatLeftBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChatAction, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout layoutChat, @NonNull ItemChatDateBinding layoutChatDate,
      @NonNull LinearLayout layoutContact, @NonNull LinearLayout layoutContainer,
      @NonNull AppCompatTextView textMessage, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.btnChatAction = btnChatAction;
    this.imageAvatar = imageAvatar;
    this.layoutChat = layoutChat;
    this.layoutChatDate = layoutChatDate;
    this.layoutContact = layoutContact;
    this.layoutContainer = layoutContainer;
    this.textMessage = textMessage;
    this.textName = textName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched when a lookup fails, so the message names the first missing
    // view; with btn_chat_action present but image_avatar absent, it names image_avatar.
    missingId: {
      id = R.id.btn_chat_action;
      AppCompatButton btnChatAction = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAction == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // Taken by casting the root itself, not by a lookup, so no ID is checked and the field
      // aliases the root.
      LinearLayout layoutChat = (LinearLayout) rootView;

      id = R.id.layout_chat_date;
      View layoutChatDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatDate == null) {
        break missingId;
      }
      // If the date view lacks text_date, the date binding throws its own exception naming
      // text_date, and the lookups after this line never run.
      ItemChatDateBinding binding_layoutChatDate = ItemChatDateBinding.bind(layoutChatDate);

      id = R.id.layout_contact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw a
      // ClassCastException.
      return new ItemChatLeftBinding((LinearLayout) rootView, btnChatAction, imageAvatar,
          layoutChat, binding_layoutChatDate, layoutContact, layoutContainer, textMessage, textName,
          textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
