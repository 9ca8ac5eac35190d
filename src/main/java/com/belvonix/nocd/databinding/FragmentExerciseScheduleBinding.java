/*
 * Binds the fragment_exercise_schedule layout, whose root is a NestedScrollView, to a continue
 * button, a time text, the root itself as layoutSuccess, and a nested ToolbarBackThickBinding for
 * the toolbar view. bind finds each id under the root in order and wraps the toolbar view in its
 * own binding. It throws a NullPointerException naming the first id it cannot find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentExerciseScheduleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * The same object as rootView: bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final NestedScrollView layoutSuccess;

  @NonNull
  public final AppCompatTextView textTime;

  /**
   * Held as a binding rather than a View, so the toolbar's own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ToolbarBackThickBinding toolbar;

  private FragmentExerciseScheduleBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnContinue, @NonNull NestedScrollView layoutSuccess,
      @NonNull AppCompatTextView textTime, @NonNull ToolbarBackThickBinding toolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.layoutSuccess = layoutSuccess;
    this.textTime = textTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exercise_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseScheduleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // No lookup and no break here: the root serves as layoutSuccess, and a root that is not a
      // NestedScrollView throws ClassCastException at this point.
      NestedScrollView layoutSuccess = (NestedScrollView) rootView;

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, since it is only handed on to the toolbar's binding; its class is
      // not checked here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so ToolbarBackThickBinding.bind always receives a non-null
      // view; anything it throws propagates directly and does not pass through this method's
      // missingId handling.
      ToolbarBackThickBinding binding_toolbar = ToolbarBackThickBinding.bind(toolbar);

      return new FragmentExerciseScheduleBinding((NestedScrollView) rootView, btnContinue,
          layoutSuccess, textTime, binding_toolbar);
    }
    // id holds whichever of btn_continue, text_time or toolbar was missing, because layoutSuccess
    // never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
