/*
 * Binds the fragment_exercise_message_edit layout, whose root is a LinearLayout, to five typed
 * views: an action button, a back button, a delete image, an edit text and a toolbar container.
 * The views come either from inflate, which builds the tree and optionally attaches it, or from
 * bind on an existing tree. bind checks the ids in a fixed order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentExerciseMessageEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as ImageView, unlike the AppCompatButton of the same name in FragmentExerciseBinding, so
   * code handling btn_delete cannot treat the two layouts alike.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private FragmentExerciseMessageEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull ImageButton btnBack,
      @NonNull ImageView btnDelete, @NonNull AppCompatEditText editText,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.editText = editText;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns LinearLayout, which matches the cast bind applies before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent, while
    // parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_exercise_message_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseMessageEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // toolbar_layout is checked last, so it is reported only when every other id was found.
      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException rather than
      // with the missing-view message.
      return new FragmentExerciseMessageEditBinding((LinearLayout) rootView, btnAction, btnBack,
          btnDelete, editText, toolbarLayout);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
