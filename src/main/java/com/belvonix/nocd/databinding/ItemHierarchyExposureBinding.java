/*
 * Wraps an inflated item_hierarchy_exposure layout, holding its LinearLayout root, delete and edit
 * ImageViews and a text found by id. Both inflate overloads pass the new root to bind, which
 * checks the three children in field order and builds the binding only when all are present. The
 * first failed lookup stops bind and is named in the exception.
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

public final class ItemHierarchyExposureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final AppCompatTextView textExposure;

  private ItemHierarchyExposureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull AppCompatTextView textExposure) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.textExposure = textExposure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHierarchyExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchyExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters and the returned view is
    // the new root that bind expects.
    View root = inflater.inflate(R.layout.item_hierarchy_exposure, parent, false);
    // Setting the flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchyExposureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Delete is checked, then edit, then text; for example, if btn_delete is present but
      // btn_edit and text_exposure are missing, only btn_edit is reported.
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

      id = R.id.text_exposure;
      // A view of another type under text_exposure fails this assignment with ClassCastException
      // instead of being reported as missing.
      AppCompatTextView textExposure = ViewBindings.findChildViewById(rootView, id);
      if (textExposure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemHierarchyExposureBinding((LinearLayout) rootView, btnDelete, btnEdit,
          textExposure);
    }
    // getResourceName gives the "package:id/name" form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
