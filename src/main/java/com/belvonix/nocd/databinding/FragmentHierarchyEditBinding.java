/*
 * Binds fragment_hierarchy_edit, whose four child views must all exist. inflate builds the view
 * tree without attaching it first. bind resolves btn_action, btn_back, btn_delete and edit_text in
 * that order, and the constructor stores them next to the root. A caller that already holds the
 * inflated root can call bind directly and skip inflate.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds the back button, text field and save and delete buttons of fragment_hierarchy_edit. The
 * root must be a LinearLayout, or bind fails on the cast.
 */
public final class FragmentHierarchyEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EditText editText;

  /**
   * Private, so every instance comes from bind and holds views already checked to be non-null.
   */
  private FragmentHierarchyEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull ImageButton btnBack, @NonNull Button btnDelete, @NonNull EditText editText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHierarchyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater makes no layout params for the root, so its layout size
    // attributes take effect only once a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHierarchyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hierarchy_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHierarchyEditBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared throw below, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first one
      // checked is reported; btn_delete, for example, is reported before edit_text.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_hierarchy_edit is not a LinearLayout.
      return new FragmentHierarchyEditBinding((LinearLayout) rootView, btnAction, btnBack,
          btnDelete, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than as a null field, so every
    // public field of a built binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
