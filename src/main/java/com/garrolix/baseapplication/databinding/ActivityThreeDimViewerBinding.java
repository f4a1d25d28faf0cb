/*
 * Wraps the view tree inflated from the activity_three_dim_viewer layout and exposes its
 * model_container FrameLayout as a typed field. Both inflate overloads end in bind. bind looks the
 * container up under the root and either returns a binding holding the root and the container or
 * throws an exception naming the id it could not find.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ActivityThreeDimViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout modelContainer;

  private ActivityThreeDimViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout modelContainer) {
    this.rootView = rootView;
    this.modelContainer = modelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeDimViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeDimViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent without attaching the view,
    // so attaching happens only through the addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_three_dim_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeDimViewerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.model_container;
      FrameLayout modelContainer = ViewBindings.findChildViewById(rootView, id);
      if (modelContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new ActivityThreeDimViewerBinding((ConstraintLayout) rootView, modelContainer);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing container
    // gives a message ending in id/model_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
