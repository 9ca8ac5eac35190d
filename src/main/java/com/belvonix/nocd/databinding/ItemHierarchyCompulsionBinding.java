/*
 * Wraps an inflated item_hierarchy_compulsion layout, holding its LinearLayout root and four
 * children found by id: delete and edit ImageViews, an inner LinearLayout and a text. Both inflate
 * overloads end in bind, which looks the children up in field order and builds the binding only
 * after all four are found. If any lookup fails, bind stops at once and throws naming that id, so
 * later ids are not checked.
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

public final class ItemHierarchyCompulsionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout layoutStubCompulsion;

  @NonNull
  public final AppCompatTextView textCompulsion;

  private ItemHierarchyCompulsionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull LinearLayout layoutStubCompulsion, @NonNull AppCompatTextView textCompulsion) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutStubCompulsion = layoutStubCompulsion;
    this.textCompulsion = textCompulsion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHierarchyCompulsionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchyCompulsionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters and inflate returns the
    // new root for bind.
    View root = inflater.inflate(R.layout.item_hierarchy_compulsion, parent, false);
    // With this flag set, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchyCompulsionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Order is delete, edit, stub layout, then text; for example, when both btn_edit and
      // text_compulsion are missing, only btn_edit is reported.
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layout_stub_compulsion;
      // Declared as a LinearLayout, so a view of another type under this id fails the assignment
      // with ClassCastException rather than being reported as missing.
      LinearLayout layoutStubCompulsion = ViewBindings.findChildViewById(rootView, id);
      if (layoutStubCompulsion == null) {
        break missingId;
      }

      id = R.id.text_compulsion;
      AppCompatTextView textCompulsion = ViewBindings.findChildViewById(rootView, id);
      if (textCompulsion == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemHierarchyCompulsionBinding((LinearLayout) rootView, btnDelete, btnEdit,
          layoutStubCompulsion, textCompulsion);
    }
    // id still holds the lookup that failed, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
