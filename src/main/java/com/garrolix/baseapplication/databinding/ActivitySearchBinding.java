/*
 * Gives typed access to the views of the activity_search layout, so callers do not have to look
 * them up by id. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * the single required child, fragment_main_box, and wraps it together with the root. Code that
 * already holds the inflated hierarchy calls bind directly. Instances hold no state beyond final
 * fields set once in the private constructor.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

/**
 * bind only builds an instance once fragment_main_box has been found, so neither field is ever
 * null.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout fragmentMainBox;

  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout fragmentMainBox) {
    this.rootView = rootView;
    this.fragmentMainBox = fragmentMainBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout parameters, and attachToParent
    // alone decides whether the root is added to parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_main_box;
      // The search covers the root's descendants; if the id sits only on the root view itself,
      // this returns null and bind throws.
      LinearLayout fragmentMainBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainBox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, fragmentMainBox);
    }
    // This is reached only by the break, with id still holding the id that was not found; its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
