/*
 * Binds the landing layout to typed fields: a FrameLayout root holding a LinearLayout and three
 * text views, so callers reach those views without looking them up themselves. Callers can call
 * inflate, which builds the view tree and passes its root to bind, or call bind directly on a tree
 * that already exists. bind looks up each child by id and builds the instance only when all of
 * them are found; otherwise it throws, naming the first id that is missing.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentPremiumLandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutViewstub;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textTitle2;

  private FragmentPremiumLandingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutViewstub, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textTitle2) {
    this.rootView = rootView;
    this.layoutViewstub = layoutViewstub;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTitle2 = textTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root rather than the
    // parent; the parent still supplies layout parameters, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.fragment_premium_landing, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_viewstub;
      LinearLayout layoutViewstub = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewstub == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_2;
      AppCompatTextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new FragmentPremiumLandingBinding((FrameLayout) rootView, layoutViewstub, textSubtitle,
          textTitle, textTitle2);
    }
    // Reached only after a break, because a full set of views returns inside the block; the name
    // has the form package:type/entry, such as com.belvonix.nocd:id/text_title when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
