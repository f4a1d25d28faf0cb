/*
 * Binds the fragment_grid layout, whose ConstraintLayout root must hold one RecyclerView, to a
 * typed holder. Both inflate overloads end in bind, the only caller of the private constructor, so
 * every instance has a non-null gridRecycler.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class FragmentGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gridRecycler;

  private FragmentGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridRecycler) {
    this.rootView = rootView;
    this.gridRecycler = gridRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.gridRecycler;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example a view bound from a different layout.
      return new FragmentGridBinding((ConstraintLayout) rootView, gridRecycler);
    }
    // Reached only when the single lookup fails, so id always names gridRecycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
