/*
 * Ties the layout_therapy_1_3 layout to typed references for a ScrollView root, a next button, a
 * title text view, and nested bindings for the included list and therapy toolbar layouts. bind
 * resolves btn_next, layout_listview, text_title and toolbar_therapy one after another, wrapping
 * each included view via its own binding class. Construction happens only once all four are found;
 * otherwise bind throws a NullPointerException naming the first absent id.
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

public final class LayoutTherapy13Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * The included list layout kept as its own binding object rather than as a raw View.
   */
  @NonNull
  public final LayoutListviewBinding layoutListview;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Binding for the included toolbar, built from the view found at toolbar_therapy.
   */
  @NonNull
  public final ToolbarTherapyBinding toolbarTherapy;

  private LayoutTherapy13Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnNext,
      @NonNull LayoutListviewBinding layoutListview, @NonNull AppCompatTextView textTitle,
      @NonNull ToolbarTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutListview = layoutListview;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapy13Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached shorthand: no parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapy13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is what comes back. When attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_therapy_1_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapy13Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. For example, a missing text_title leaves id at
      // R.id.text_title, and the exception names it even though the earlier lookups succeeded.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      View layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }
      // Called before text_title is looked up, so a failure inside the nested bind preempts any
      // later missing-id message.
      LayoutListviewBinding binding_layoutListview = LayoutListviewBinding.bind(layoutListview);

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
      // Last nested wrap before construction; anything it throws leaves this method unchanged.
      ToolbarTherapyBinding binding_toolbarTherapy = ToolbarTherapyBinding.bind(toolbarTherapy);

      // The ScrollView cast throws ClassCastException if the layout's root is a different view
      // type.
      return new LayoutTherapy13Binding((ScrollView) rootView, btnNext, binding_layoutListview,
          textTitle, binding_toolbarTherapy);
    }
    // Only reachable through a break, so id names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
