/*
 * Binds the fragment_flag_post layout, rooted at a LinearLayout, into typed fields. These cover a
 * RadioGroup, four radio buttons, an edit text, a submit button, several text views, and an
 * included layout held as its own LayoutFlagSuccessBinding. The inflate methods build the view
 * tree and pass it to bind. bind looks up each required id in order, throws on the first one
 * missing, and otherwise creates the instance through the private constructor. The nested binding
 * is made inside bind from the view found for layout_flag_success, so it covers part of the same
 * view tree as this binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentFlagPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatEditText flagComment;

  @NonNull
  public final AppCompatTextView flagEmergencyText;

  @NonNull
  public final AppCompatRadioButton flagRadioOffensive;

  @NonNull
  public final AppCompatRadioButton flagRadioReassurance;

  /**
   * The group and the four radio buttons are bound as separate fields. The binding keeps no
   * selection state, so which option is checked has to be read from these views.
   */
  @NonNull
  public final RadioGroup flagRadioSelection;

  @NonNull
  public final AppCompatRadioButton flagRadioSpam;

  @NonNull
  public final AppCompatRadioButton flagRadioSuicide;

  @NonNull
  public final AppCompatButton flagSubmitButton;

  @NonNull
  public final AppCompatTextView flagSubtitleText;

  @NonNull
  public final AppCompatTextView flagTitleText;

  /**
   * This field holds a nested binding, not a view. bind creates it from the view it finds under
   * layout_flag_success.
   */
  @NonNull
  public final LayoutFlagSuccessBinding layoutFlagSuccess;

  @NonNull
  public final LinearLayout layoutInput;

  /**
   * This is reached only from bind, after all fourteen lookups have passed. It does nothing but
   * store the references.
   */
  private FragmentFlagPostBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatEditText flagComment, @NonNull AppCompatTextView flagEmergencyText,
      @NonNull AppCompatRadioButton flagRadioOffensive,
      @NonNull AppCompatRadioButton flagRadioReassurance,
      @NonNull RadioGroup flagRadioSelection, @NonNull AppCompatRadioButton flagRadioSpam,
      @NonNull AppCompatRadioButton flagRadioSuicide, @NonNull AppCompatButton flagSubmitButton,
      @NonNull AppCompatTextView flagSubtitleText, @NonNull AppCompatTextView flagTitleText,
      @NonNull LayoutFlagSuccessBinding layoutFlagSuccess, @NonNull LinearLayout layoutInput) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flagComment = flagComment;
    this.flagEmergencyText = flagEmergencyText;
    this.flagRadioOffensive = flagRadioOffensive;
    this.flagRadioReassurance = flagRadioReassurance;
    this.flagRadioSelection = flagRadioSelection;
    this.flagRadioSpam = flagRadioSpam;
    this.flagRadioSuicide = flagRadioSuicide;
    this.flagSubmitButton = flagSubmitButton;
    this.flagSubtitleText = flagSubtitleText;
    this.flagTitleText = flagTitleText;
    this.layoutFlagSuccess = layoutFlagSuccess;
    this.layoutInput = layoutInput;
  }

  /**
   * Returns the same LinearLayout that bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the returned root is detached and its XML layout_* attributes
   * are not resolved against any container.
   */
  @NonNull
  public static FragmentFlagPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlagPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because it would then return the parent rather
    // than this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_flag_post, parent, false);
    // parent may be null only when attachToParent is false, since this branch calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlagPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id holding the id it was searching for when it breaks out. For
    // example, a layout without flag_comment breaks at that check with id equal to
    // R.id.flag_comment, and the code after the block reports that name.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flag_comment;
      AppCompatEditText flagComment = ViewBindings.findChildViewById(rootView, id);
      if (flagComment == null) {
        break missingId;
      }

      id = R.id.flag_emergency_text;
      AppCompatTextView flagEmergencyText = ViewBindings.findChildViewById(rootView, id);
      if (flagEmergencyText == null) {
        break missingId;
      }

      id = R.id.flag_radio_offensive;
      AppCompatRadioButton flagRadioOffensive = ViewBindings.findChildViewById(rootView, id);
      if (flagRadioOffensive == null) {
        break missingId;
      }

      id = R.id.flag_radio_reassurance;
      AppCompatRadioButton flagRadioReassurance = ViewBindings.findChildViewById(rootView, id);
      if (flagRadioReassurance == null) {
        break missingId;
      }

      id = R.id.flag_radio_selection;
      RadioGroup flagRadioSelection = ViewBindings.findChildViewById(rootView, id);
      if (flagRadioSelection == null) {
        break missingId;
      }

      id = R.id.flag_radio_spam;
      AppCompatRadioButton flagRadioSpam = ViewBindings.findChildViewById(rootView, id);
      if (flagRadioSpam == null) {
        break missingId;
      }

      id = R.id.flag_radio_suicide;
      AppCompatRadioButton flagRadioSuicide = ViewBindings.findChildViewById(rootView, id);
      if (flagRadioSuicide == null) {
        break missingId;
      }

      id = R.id.flag_submit_button;
      AppCompatButton flagSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (flagSubmitButton == null) {
        break missingId;
      }

      id = R.id.flag_subtitle_text;
      AppCompatTextView flagSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (flagSubtitleText == null) {
        break missingId;
      }

      id = R.id.flag_title_text;
      AppCompatTextView flagTitleText = ViewBindings.findChildViewById(rootView, id);
      if (flagTitleText == null) {
        break missingId;
      }

      id = R.id.layout_flag_success;
      // This is looked up as a plain View because typing the views inside the included layout is
      // left to LayoutFlagSuccessBinding.bind, not this class.
      View layoutFlagSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlagSuccess == null) {
        break missingId;
      }
      // The nested binding is built before layout_input is checked. Anything thrown while binding
      // the included layout therefore surfaces before a missing layout_input could be reported.
      LayoutFlagSuccessBinding binding_layoutFlagSuccess = LayoutFlagSuccessBinding.bind(layoutFlagSuccess);

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new FragmentFlagPostBinding((LinearLayout) rootView, btnBack, flagComment,
          flagEmergencyText, flagRadioOffensive, flagRadioReassurance, flagRadioSelection,
          flagRadioSpam, flagRadioSuicide, flagSubmitButton, flagSubtitleText, flagTitleText,
          binding_layoutFlagSuccess, layoutInput);
    }
    // id is the last value assigned in the block, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
