/*
 * Holds typed references to the views of the radio-style trigger screen: a next button, a list, a
 * title and a nested therapy toolbar. inflate builds the view tree from the layout resource and
 * passes its root to bind, and bind can also wrap a tree that is already inflated. bind looks up
 * each child by ID and throws a NullPointerException naming the first one it cannot find, so every
 * field of a returned instance is non-null.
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

public final class LayoutTriggerRadioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The toolbar is exposed through its own binding, made from the child found under
   * R.id.toolbar_therapy.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTriggerRadioBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static LayoutTriggerRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTriggerRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is fixed to false here and done below with addView; the parent only supplies
    // layout params, so passing attachToParent as true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_trigger_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTriggerRadioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The button is checked first, so if it and later views are all absent, the error names
      // btn_next.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      // The cast expects a FrameLayout root; any other root type fails with a ClassCastException.
      return new LayoutTriggerRadioBinding((FrameLayout) rootView, btnNext, recyclerView, textTitle,
          binding_toolbarTherapy);
    }
    // id holds the ID of the failed lookup, so the message shows that view's full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
