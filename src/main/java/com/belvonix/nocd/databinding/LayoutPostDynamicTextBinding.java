package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds the text view of layout_post_dynamic_text. The root starts hidden and is shown when a post
 * has dynamic text.
 */
public final class LayoutPostDynamicTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDynamic;

  private LayoutPostDynamicTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDynamic) {
    this.rootView = rootView;
    this.textDynamic = textDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDynamicTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutPostDynamicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_post_dynamic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDynamicTextBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.text_dynamic;
      TextView textDynamic = ViewBindings.findChildViewById(rootView, id);
      if (textDynamic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of layout_post_dynamic_text is not a LinearLayout.
      return new LayoutPostDynamicTextBinding((LinearLayout) rootView, textDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
