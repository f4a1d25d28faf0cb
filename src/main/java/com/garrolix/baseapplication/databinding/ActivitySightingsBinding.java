/*
 * Gives typed access to the activity_sightings layout: a FragmentContainerView and two
 * LinearLayout boxes under a CoordinatorLayout root. The inflate overloads inflate the layout
 * without attaching it, optionally add it to parent, and hand the root to bind. bind checks all
 * three ids one after another and returns an instance only when each is found. If any id is
 * missing it throws a NullPointerException naming that id. The fields are final and set once, so
 * one instance stays tied to one view hierarchy.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ActivitySightingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This container and both boxes are public and non-null once bind has succeeded, so callers can
   * use them without null checks.
   */
  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final LinearLayout fragmentMainBox;

  @NonNull
  public final LinearLayout fragmentRightBox;

  private ActivitySightingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragment, @NonNull LinearLayout fragmentMainBox,
      @NonNull LinearLayout fragmentRightBox) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.fragmentMainBox = fragmentMainBox;
    this.fragmentRightBox = fragmentRightBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySightingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySightingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets the layout take parameters from parent without being attached, which
    // leaves the attach step below to attachToParent.
    View root = inflater.inflate(R.layout.activity_sightings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySightingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order fragment, fragment_main_box, fragment_right_box, and the first null
    // result ends the block. For example, with fragment present and fragment_main_box absent, id
    // is left at R.id.fragment_main_box, fragment_right_box is never looked up, and the exception
    // names fragment_main_box.
    missingId: {
      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.fragment_main_box;
      LinearLayout fragmentMainBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainBox == null) {
        break missingId;
      }

      id = R.id.fragment_right_box;
      LinearLayout fragmentRightBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRightBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view given to bind is not a
      // CoordinatorLayout.
      return new ActivitySightingsBinding((CoordinatorLayout) rootView, fragment, fragmentMainBox,
          fragmentRightBox);
    }
    // id still holds the failed lookup's id here, because each step assigns id before searching
    // and the block is left right after the null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
