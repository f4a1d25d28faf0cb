/*
 * Gives typed access to the activity_sightings_quick_add layout, whose only required child is a
 * FragmentContainerView under a CoordinatorLayout root. The inflate overloads inflate the layout
 * and pass the root to bind. bind looks up fragment_quick_add and either builds the instance or
 * throws a NullPointerException naming the missing id. The two final fields are all the state an
 * instance holds.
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

public final class ActivitySightingsQuickAddBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This container is public and final, and it is never null on a returned instance, since bind
   * throws before construction when the lookup fails.
   */
  @NonNull
  public final FragmentContainerView fragmentQuickAdd;

  private ActivitySightingsQuickAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentQuickAdd) {
    this.rootView = rootView;
    this.fragmentQuickAdd = fragmentQuickAdd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySightingsQuickAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySightingsQuickAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout parameters; attaching is left to the
    // attachToParent check below, which calls addView on parent.
    View root = inflater.inflate(R.layout.activity_sightings_quick_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySightingsQuickAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the block either ends in the return or breaks with id equal to
    // R.id.fragment_quick_add, the only id this message can name.
    missingId: {
      id = R.id.fragment_quick_add;
      FragmentContainerView fragmentQuickAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuickAdd == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CoordinatorLayout; any other root type
      // throws ClassCastException.
      return new ActivitySightingsQuickAddBinding((CoordinatorLayout) rootView, fragmentQuickAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
