/*
 * Binds the main SOS layout, a LinearLayout with two child containers for the compulsion and
 * obsession sections, into one object with typed fields. inflate loads R.layout.layout_sos_main
 * and passes its root to bind. bind finds both containers in order and builds the instance only if
 * both exist; otherwise a NullPointerException names the first missing id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutSosMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under layout_compulsion. bind checks it first, so it is the id reported when both
   * containers are absent.
   */
  @NonNull
  public final LinearLayout layoutCompulsion;

  /**
   * Found under layout_obsession and checked second, so it is reported only when the compulsion
   * container is present.
   */
  @NonNull
  public final LinearLayout layoutObsession;

  private LayoutSosMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCompulsion, @NonNull LinearLayout layoutObsession) {
    this.rootView = rootView;
    this.layoutCompulsion = layoutCompulsion;
    this.layoutObsession = layoutObsession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSosMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSosMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching, when requested, is done
    // by the addView below.
    View root = inflater.inflate(R.layout.layout_sos_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSosMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The two lookups run in this order. Whichever container is missing first ends the block
      // with its id kept for the message.
      id = R.id.layout_compulsion;
      LinearLayout layoutCompulsion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompulsion == null) {
        break missingId;
      }

      id = R.id.layout_obsession;
      LinearLayout layoutObsession = ViewBindings.findChildViewById(rootView, id);
      if (layoutObsession == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws a ClassCastException here.
      return new LayoutSosMainBinding((LinearLayout) rootView, layoutCompulsion, layoutObsession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
