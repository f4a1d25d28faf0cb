/*
 * Binds the activity_identification layout, a CoordinatorLayout root holding one required
 * FragmentContainerView. inflate builds the view tree and passes it to bind, and bind alone wraps
 * a tree inflated elsewhere. If the fragment view is absent, bind throws a NullPointerException
 * that names its ID.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ActivityIdentificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Container for a hosted fragment; the binding keeps only the container view, not the fragment
   * inside it.
   */
  @NonNull
  public final FragmentContainerView fragment;

  private ActivityIdentificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent set the root's LayoutParams while
    // still returning the CoordinatorLayout itself.
    View root = inflater.inflate(R.layout.activity_identification, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the error path, with id still holding
    // R.id.fragment.
    missingId: {
      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityIdentificationBinding((CoordinatorLayout) rootView, fragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
