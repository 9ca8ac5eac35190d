/*
 * Binds the fragment_ocd_quiz layout, giving typed access to a RecyclerView, a ScrollView and
 * three included layouts (a completion panel, an error popup and a toolbar), each wrapped in its
 * own binding class. inflate builds the layout and passes its root to bind. bind finds each id in
 * order, wraps the included layouts, and throws with the name of the first missing id, so a
 * returned binding has no null field.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentOcdQuizBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * layoutComplete, layoutError and toolbarTherapy hold bindings of included layouts rather than
   * views, so their inner views are reached through those objects.
   */
  @NonNull
  public final LayoutCompleteBinding layoutComplete;

  @NonNull
  public final LayoutErrorPopupBinding layoutError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private FragmentOcdQuizBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCompleteBinding layoutComplete, @NonNull LayoutErrorPopupBinding layoutError,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.layoutComplete = layoutComplete;
    this.layoutError = layoutError;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOcdQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcdQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root. With attachToParent set
    // to true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ocd_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcdQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_complete;
      // The root of the included layout is found here as a plain View and only then handed to
      // LayoutCompleteBinding.bind, which resolves the views inside it.
      View layoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }
      LayoutCompleteBinding binding_layoutComplete = LayoutCompleteBinding.bind(layoutComplete);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorPopupBinding binding_layoutError = LayoutErrorPopupBinding.bind(layoutError);

      // The generic lookup infers RecyclerView from the assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the break.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The root is cast to FrameLayout only here, after all five lookups have succeeded.
      return new FragmentOcdQuizBinding((FrameLayout) rootView, binding_layoutComplete,
          binding_layoutError, recyclerView, scrollView, binding_toolbarTherapy);
    }
    // For example, if toolbar_therapy is absent, id is R.id.toolbar_therapy and the message ends
    // with its full package:id/toolbar_therapy name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
