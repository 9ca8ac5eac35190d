/*
 * Ties the layout_survey_2 layout to typed references for its ScrollView root, a next button and a
 * title text view. Each inflate call ends in bind, which searches the root's descendants for each
 * id in turn. bind either returns a complete holder or throws naming the first id not found.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutSurvey2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutSurvey2Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurvey2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params are applied and the view is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurvey2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflater returns the root itself. A true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_survey_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurvey2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_next is checked before text_title. If both are missing, the exception names btn_next
      // only.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast demands a ScrollView root; a different root type fails here with
      // ClassCastException instead of the missing-view message.
      return new LayoutSurvey2Binding((ScrollView) rootView, btnNext, textTitle);
    }
    // getResourceName converts the numeric id left in id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
