/*
 * Binds the progress layout to typed fields: a LinearLayout root with an included coming-soon
 * layout and an included main toolbar. inflate builds the tree and passes it to bind. bind looks
 * up the two included layouts by id, wraps each in its own binding, and throws a
 * NullPointerException naming the first id that is missing.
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

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutComingSoonBinding comingSoonLayout;

  /**
   * Refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout fragmentProgress;

  @NonNull
  public final ToolbarMainBinding toolbarLayout;

  private FragmentProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutComingSoonBinding comingSoonLayout, @NonNull LinearLayout fragmentProgress,
      @NonNull ToolbarMainBinding toolbarLayout) {
    this.rootView = rootView;
    this.comingSoonLayout = comingSoonLayout;
    this.fragmentProgress = fragmentProgress;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coming_soon_layout;
      View comingSoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonLayout == null) {
        break missingId;
      }
      // The nested bind may throw for a view inside the coming-soon layout before the toolbar is
      // looked up.
      LayoutComingSoonBinding binding_comingSoonLayout = LayoutComingSoonBinding.bind(comingSoonLayout);

      // fragmentProgress is the root itself, so it is taken by cast instead of being searched for
      // among the children, and no id check can fail at this step.
      LinearLayout fragmentProgress = (LinearLayout) rootView;

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarLayout = ToolbarMainBinding.bind(toolbarLayout);

      return new FragmentProgressBinding((LinearLayout) rootView, binding_comingSoonLayout,
          fragmentProgress, binding_toolbarLayout);
    }
    // Only two lookups can fail here; for example, a missing toolbar_layout leaves id as
    // R.id.toolbar_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
