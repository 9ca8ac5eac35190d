/*
 * Holds typed references to the views of the closing trigger-onboarding screen, which scrolls: a
 * next button, four text views and a back toolbar with its own binding. inflate builds the tree
 * from the layout resource and hands its root to bind, and bind can also be called directly on a
 * view that is already inflated. bind finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a built instance holds only non-null
 * views.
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

public final class LayoutTriggerOnboardingEndBinding implements ViewBinding {
  /**
   * The root is typed as a ScrollView, so bind only works on a tree whose top view has that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNextEnd;

  @NonNull
  public final AppCompatTextView textCompulsion;

  @NonNull
  public final AppCompatTextView textExposure;

  @NonNull
  public final AppCompatTextView textObsession;

  @NonNull
  public final AppCompatTextView textTrigger;

  /**
   * The back toolbar is exposed as its own binding, made from the child view found under
   * R.id.toolbar_back_thick, so its inner views are reached through this field.
   */
  @NonNull
  public final ToolbarBackThickBinding toolbarBackThick;

  private LayoutTriggerOnboardingEndBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNextEnd, @NonNull AppCompatTextView textCompulsion,
      @NonNull AppCompatTextView textExposure, @NonNull AppCompatTextView textObsession,
      @NonNull AppCompatTextView textTrigger, @NonNull ToolbarBackThickBinding toolbarBackThick) {
    this.rootView = rootView;
    this.btnNextEnd = btnNextEnd;
    this.textCompulsion = textCompulsion;
    this.textExposure = textExposure;
    this.textObsession = textObsession;
    this.textTrigger = textTrigger;
    this.toolbarBackThick = toolbarBackThick;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTriggerOnboardingEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTriggerOnboardingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is fixed to false in this call and done below by addView instead; the parent is
    // passed only for layout params, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trigger_onboarding_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTriggerOnboardingEndBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when more than one view is absent:
      // the button is checked first and the toolbar last.
      id = R.id.btn_next_end;
      AppCompatButton btnNextEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd == null) {
        break missingId;
      }

      id = R.id.text_compulsion;
      AppCompatTextView textCompulsion = ViewBindings.findChildViewById(rootView, id);
      if (textCompulsion == null) {
        break missingId;
      }

      id = R.id.text_exposure;
      AppCompatTextView textExposure = ViewBindings.findChildViewById(rootView, id);
      if (textExposure == null) {
        break missingId;
      }

      id = R.id.text_obsession;
      AppCompatTextView textObsession = ViewBindings.findChildViewById(rootView, id);
      if (textObsession == null) {
        break missingId;
      }

      id = R.id.text_trigger;
      AppCompatTextView textTrigger = ViewBindings.findChildViewById(rootView, id);
      if (textTrigger == null) {
        break missingId;
      }

      id = R.id.toolbar_back_thick;
      View toolbarBackThick = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackThick == null) {
        break missingId;
      }
      // The toolbar subtree is wrapped in its own binding before this object is built, so this
      // field is never the raw toolbar view.
      ToolbarBackThickBinding binding_toolbarBackThick = ToolbarBackThickBinding.bind(toolbarBackThick);

      // Casting to ScrollView throws a ClassCastException if the bound root is of any other type.
      return new LayoutTriggerOnboardingEndBinding((ScrollView) rootView, btnNextEnd,
          textCompulsion, textExposure, textObsession, textTrigger, binding_toolbarBackThick);
    }
    // id was last set by the lookup that failed, so the message carries that view's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
