/*
 * Binds the premium profile layout, a ScrollView root that holds five text views and a back
 * toolbar, to typed fields. inflate creates the tree and passes it to bind, and bind can also be
 * used on its own with an existing tree. Lookups run in field order, and the first missing id
 * aborts with a NullPointerException that names it, so a returned binding always has every field
 * set.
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

public final class FragmentPremiumProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView textBirthday;

  @NonNull
  public final AppCompatTextView textInsurance;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textState;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Wraps the included toolbar layout in its own binding rather than exposing the raw view.
   */
  @NonNull
  public final ToolbarBackTherapyBinding toolbarTherapy;

  private FragmentPremiumProfileBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView textBirthday, @NonNull AppCompatTextView textInsurance,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textState,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarBackTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.textBirthday = textBirthday;
    this.textInsurance = textInsurance;
    this.textName = textName;
    this.textState = textState;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_premium_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.text_birthday;
      AppCompatTextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_insurance;
      AppCompatTextView textInsurance = ViewBindings.findChildViewById(rootView, id);
      if (textInsurance == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_state;
      AppCompatTextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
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
      // Runs the toolbar binding's own lookups, which may throw for a view inside the toolbar even
      // though toolbar_therapy itself was found.
      ToolbarBackTherapyBinding binding_toolbarTherapy = ToolbarBackTherapyBinding.bind(toolbarTherapy);

      // The cast assumes the inflated root is a ScrollView; any other root type fails with
      // ClassCastException.
      return new FragmentPremiumProfileBinding((ScrollView) rootView, textBirthday, textInsurance,
          textName, textState, textTitle, binding_toolbarTherapy);
    }
    // This point is reached only through a break; for example, a missing text_state leaves id as
    // R.id.text_state, and the thrown message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
