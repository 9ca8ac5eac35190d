/*
 * Binds a chat row with an avatar, contact and container layouts, message, name and time texts,
 * and a nested date binding, with no action button. inflate creates the row and hands it to bind.
 * bind finds each child in order, wraps the date child through the date binding's bind, and calls
 * the constructor only after every lookup succeeds. The first missing view makes bind throw a
 * NullPointerException with that ID's resource name.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutChat;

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

  private ItemChatRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout layoutChat, @NonNull ItemChatDateBinding layoutChatDate,
      @NonNull LinearLayout layoutContact, @NonNull LinearLayout layoutContainer,
      @NonNull AppCompatTextView textMessage, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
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
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so the inflater still gets parent for layout params; a true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed; if image_avatar is missing, the message names
    // image_avatar and no later child is searched.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // The root is cast directly, so this needs no lookup and cannot trigger the missing-ID path.
      LinearLayout layoutChat = (LinearLayout) rootView;

      id = R.id.layout_chat_date;
      View layoutChatDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatDate == null) {
        break missingId;
      }
      // A date view without text_date makes the nested bind throw, naming text_date rather than
      // layout_chat_date.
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

      // A ClassCastException results if the root is not a LinearLayout.
      return new ItemChatRightBinding((LinearLayout) rootView, imageAvatar, layoutChat,
          binding_layoutChatDate, layoutContact, layoutContainer, textMessage, textName, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
