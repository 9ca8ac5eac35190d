/*
 * Wraps the exercise exposure checkbox screen: a FrameLayout root with a back button, title,
 * caption and directive texts, a NestedScrollView, a RecyclerView and two AppCompatButtons.
 * inflate loads R.layout.layout_exercise_exposure_checkbox and delegates to bind, which looks up
 * all eight children beneath the root before calling the private constructor. If the layout lacks
 * any of them, bind throws a NullPointerException carrying that id's resource name, so callers
 * never see a partly filled binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class LayoutExerciseExposureCheckboxBinding implements ViewBinding {
  /**
   * The root is kept privately and exposed through getRoot; the eight child fields are public
   * final and set once.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView actionDirective;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnAddNew;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the obsession selection binding, scrollView here is a child found by id, separate from
   * the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutExerciseExposureCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView actionDirective, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatButton btnAddNew, @NonNull ImageButton btnBack,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textCaption, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.actionDirective = actionDirective;
    this.btnAction = btnAction;
    this.btnAddNew = btnAddNew;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExerciseExposureCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExerciseExposureCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching, when asked,
    // happens in the next step through addView.
    View root = inflater.inflate(R.layout.layout_exercise_exposure_checkbox, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExerciseExposureCheckboxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one exits the block with its id.
    int id;
    // Children are checked in the fixed order below; if btn_add_new and text_title are both
    // missing, only btn_add_new appears in the exception.
    missingId: {
      id = R.id.action_directive;
      AppCompatTextView actionDirective = ViewBindings.findChildViewById(rootView, id);
      if (actionDirective == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_add_new;
      AppCompatButton btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other type throws a ClassCastException here.
      return new LayoutExerciseExposureCheckboxBinding((FrameLayout) rootView, actionDirective,
          btnAction, btnAddNew, btnBack, recyclerView, scrollView, textCaption, textTitle);
    }
    // id keeps the value of the lookup that failed, which getResourceName maps to the qualified
    // name reported below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
