package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvonix.nocd.R;

public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputLayout textwidgetEmail;

  /**
   * This field holds the binding of the included toolbar layout; its views are reached through
   * that binding's fields rather than as a raw view.
   */
  @NonNull
  public final ToolbarBackOnboardingBinding toolbarLayout;

  private FragmentPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull TextInputEditText editEmail,
      @NonNull TextInputLayout textwidgetEmail,
      @NonNull ToolbarBackOnboardingBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editEmail = editEmail;
    this.textwidgetEmail = textwidgetEmail;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that the returned view is the layout root that
    // bind needs. parent only supplies layout params here, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child. For example, if
    // edit_email is absent, btn_continue is found first and the block then exits with id =
    // R.id.edit_email.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.textwidget_email;
      TextInputLayout textwidgetEmail = ViewBindings.findChildViewById(rootView, id);
      if (textwidgetEmail == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBackOnboardingBinding binding_toolbarLayout = ToolbarBackOnboardingBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout only after all four children were found, so a root of
      // another type throws ClassCastException here.
      return new FragmentPasswordBinding((LinearLayout) rootView, btnContinue, editEmail,
          textwidgetEmail, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
