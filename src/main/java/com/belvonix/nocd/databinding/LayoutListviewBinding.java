/*
 * Binds a FrameLayout that holds an ExpandedListView and a TextView kept as its empty-state
 * element. bind checks emptyElement before listview and returns a binding only when both are
 * found. The obsession selection and subtype bindings find this layout by its include ID and pass
 * that view to bind here. A missing child therefore surfaces from inside their bind calls.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.belvonix.nocd.ui.ExpandedListView;

public final class LayoutListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyElement;

  @NonNull
  public final ExpandedListView listview;

  private LayoutListviewBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyElement,
      @NonNull ExpandedListView listview) {
    this.rootView = rootView;
    this.emptyElement = emptyElement;
    this.listview = listview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The explicit addView attaches the root when
    // requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so if both children are missing the exception names
    // emptyElement, the first one checked.
    missingId: {
      id = R.id.emptyElement;
      TextView emptyElement = ViewBindings.findChildViewById(rootView, id);
      if (emptyElement == null) {
        break missingId;
      }

      id = R.id.listview;
      ExpandedListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      return new LayoutListviewBinding((FrameLayout) rootView, emptyElement, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
