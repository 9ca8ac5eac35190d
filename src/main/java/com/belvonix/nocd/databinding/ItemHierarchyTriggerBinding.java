/*
 * Holds typed references to a row with a text view, a nested LinearLayout and two image buttons
 * under a LinearLayout root. The inflate overloads create the views and hand them to bind. bind
 * locates each child by id in a fixed order and throws with the first missing one's resource name.
 * The final fields are set only by the private constructor.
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

public final class ItemHierarchyTriggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout layoutStubTrigger;

  @NonNull
  public final TextView textTrigger;

  private ItemHierarchyTriggerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull LinearLayout layoutStubTrigger, @NonNull TextView textTrigger) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutStubTrigger = layoutStubTrigger;
    this.textTrigger = textTrigger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHierarchyTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHierarchyTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters and never attaches. Attachment is done
    // below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_hierarchy_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHierarchyTriggerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports the view just searched for. For
    // example, a missing layout_stub_trigger exits with that id, and text_trigger is not checked.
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

      // This LinearLayout is a child located by id, distinct from the root object.
      id = R.id.layout_stub_trigger;
      LinearLayout layoutStubTrigger = ViewBindings.findChildViewById(rootView, id);
      if (layoutStubTrigger == null) {
        break missingId;
      }

      id = R.id.text_trigger;
      TextView textTrigger = ViewBindings.findChildViewById(rootView, id);
      if (textTrigger == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a wrong root type
      // surfaces as ClassCastException only then.
      return new ItemHierarchyTriggerBinding((LinearLayout) rootView, btnDelete, btnEdit,
          layoutStubTrigger, textTrigger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
