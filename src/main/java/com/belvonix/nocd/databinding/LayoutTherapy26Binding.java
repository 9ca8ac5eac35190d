/*
 * Wraps the layout_therapy_2_6 layout: a ScrollView root, an AppCompatTextView, and an included
 * toolbar exposed as a nested ToolbarTherapyBinding. inflate builds the tree and calls bind on its
 * root. bind checks text_title, then toolbar_therapy, binds the toolbar through
 * ToolbarTherapyBinding.bind, and constructs the instance only when every lookup succeeds. On any
 * absent child it throws a NullPointerException naming that ID.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapy26Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Built by ToolbarTherapyBinding.bind from the view found under toolbar_therapy.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTherapy26Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapy26Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapy26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that parent only supplies layout params; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_therapy_2_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapy26Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error below.
    int id;
    // Lookups stop at the first missing child, so with both absent the message names text_title.
    missingId: {
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      // Kept as a plain View; ToolbarTherapyBinding.bind takes care of its concrete type.
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      // Called only with a non-null view; exceptions from the nested bind propagate to this
      // method's caller.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The cast throws ClassCastException unless the root is a ScrollView.
      return new LayoutTherapy26Binding((ScrollView) rootView, textTitle, binding_toolbarTherapy);
    }
    // The thrown message ends with a name such as package:id/toolbar_therapy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
