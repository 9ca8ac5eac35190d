/*
 * Wraps the obsession selection screen, whose root is itself the NestedScrollView holding an add
 * button, a back button, two title texts and a RecyclerView. inflate loads
 * R.layout.layout_exercise_obsession_selection and delegates to bind, which looks up five children
 * by id and then builds the instance. scrollView is not searched for: it is the root cast to
 * NestedScrollView, so scrollView and getRoot return the same object.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutExerciseObsessionSelectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatTextView existingTitle;

  @NonNull
  public final AppCompatTextView newObsessionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private LayoutExerciseObsessionSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnAdd, @NonNull ImageButton btnBack,
      @NonNull AppCompatTextView existingTitle, @NonNull AppCompatTextView newObsessionTitle,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.existingTitle = existingTitle;
    this.newObsessionTitle = newObsessionTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExerciseObsessionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExerciseObsessionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // addView below then attaches it if requested.
    View root = inflater.inflate(R.layout.layout_exercise_obsession_selection, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExerciseObsessionSelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one exits the block with its id.
    int id;
    // Only five ids are checked, so a missing scrollView can never be what this block reports; if
    // btn_back and recyclerView are both absent, btn_back is named.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.existingTitle;
      AppCompatTextView existingTitle = ViewBindings.findChildViewById(rootView, id);
      if (existingTitle == null) {
        break missingId;
      }

      id = R.id.new_obsession_title;
      AppCompatTextView newObsessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (newObsessionTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as scrollView; a root of any other type throws a ClassCastException here,
      // before the constructor runs.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new LayoutExerciseObsessionSelectionBinding((NestedScrollView) rootView, btnAdd,
          btnBack, existingTitle, newObsessionTitle, recyclerView, scrollView);
    }
    // id is the last lookup assigned, the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
