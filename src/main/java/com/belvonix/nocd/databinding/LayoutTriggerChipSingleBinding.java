/*
 * Holds typed references to the views of the single-chip trigger screen: an add button, a list, a
 * title and a nested therapy toolbar. Callers obtain an instance either from inflate, which
 * inflates the layout and passes its root to bind, or by calling bind on a tree that is already
 * inflated. bind looks up each required child by ID and throws a NullPointerException naming the
 * first one it cannot find, so a returned instance never holds a null view.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTriggerChipSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The included toolbar is exposed as its own binding object, made from the child view found
   * under R.id.toolbar_therapy, rather than as a plain view.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTriggerChipSingleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTriggerChipSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTriggerChipSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflation can build the root's layout params. Attaching is
    // hard-coded to false here and done by hand below, so a caller passing attachToParent as true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.layout_trigger_chip_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTriggerChipSingleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The cast expects the layout's root to be a FrameLayout; a tree with any other root type
      // fails here with a ClassCastException.
      return new LayoutTriggerChipSingleBinding((FrameLayout) rootView, btnAdd, recyclerView,
          textTitle, binding_toolbarTherapy);
    }
    // id still holds the ID of the lookup that failed, so the message names that view by its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
