/*
 * Binds a plan layout with a FrameLayout root holding three FrameLayout items, with no deeper
 * structure exposed. Both inflate paths finish in bind. bind looks up item1, item2 and item3 in
 * that order and throws naming the first absent one, so every returned binding has all three
 * items.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutTherapyPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  private LayoutTherapyPlanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout item1,
      @NonNull FrameLayout item2, @NonNull FrameLayout item3) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTherapyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTherapyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. An explicit addView follows
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_therapy_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTherapyPlanBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a missing item2 leaves id as R.id.item2 when
    // breaking out, and item3 is not searched.
    missingId: {
      id = R.id.item1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast requires the root to be a FrameLayout.
      return new LayoutTherapyPlanBinding((FrameLayout) rootView, item1, item2, item3);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
