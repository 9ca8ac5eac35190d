/*
 * Holds typed references to a row with a text view, a nested LinearLayout and two image buttons
 * inside a LinearLayout root. Inflation and binding follow one path: the inflate overloads create
 * the view tree and pass it to bind. bind looks up each child by id and throws if any is absent.
 * The fields are final and assigned only in the private constructor.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemHierarchyObsessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout layoutStubObsession;

  @NonNull
  public final TextView textObsession;

  private ItemHierarchyObsessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull LinearLayout layoutStubObsession, @NonNull TextView textObsession) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutStubObsession = layoutStubObsession;
    this.textObsession = textObsession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHierarchyObsessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchyObsessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use the parent only for layout parameters. Attachment is
    // then done manually, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_hierarchy_obsession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchyObsessionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, with id set first each time. A missing btn_edit, for instance,
    // leaves id equal to R.id.btn_edit at the break, and the message names that id.
    missingId: {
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

      // Unlike the header and item rows, this nested LinearLayout is a child found by id, so it is
      // a different object from the root.
      id = R.id.layout_stub_obsession;
      LinearLayout layoutStubObsession = ViewBindings.findChildViewById(rootView, id);
      if (layoutStubObsession == null) {
        break missingId;
      }

      id = R.id.text_obsession;
      TextView textObsession = ViewBindings.findChildViewById(rootView, id);
      if (textObsession == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A non-LinearLayout root therefore throws
      // ClassCastException only when all four children exist.
      return new ItemHierarchyObsessionBinding((LinearLayout) rootView, btnDelete, btnEdit,
          layoutStubObsession, textObsession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
