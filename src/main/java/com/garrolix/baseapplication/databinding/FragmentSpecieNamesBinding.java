/*
 * Exposes the list and search bar of the fragment_specie_names layout as typed fields. The inflate
 * overloads create the view tree and pass its root to bind, which must find both children before
 * an instance exists.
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

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.garrolix.baseapplication.R;

public final class FragmentSpecieNamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nameRecycler;

  @NonNull
  public final MaterialSearchBar searchView;

  private FragmentSpecieNamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nameRecycler, @NonNull MaterialSearchBar searchView) {
    this.rootView = rootView;
    this.nameRecycler = nameRecycler;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecieNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecieNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads the parent for layout parameters. Adding the root to it is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_specie_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecieNamesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. With nameRecycler present but
    // searchView absent, id still holds R.id.searchView when the labelled block is left.
    missingId: {
      id = R.id.nameRecycler;
      RecyclerView nameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (nameRecycler == null) {
        break missingId;
      }

      id = R.id.searchView;
      MaterialSearchBar searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentSpecieNamesBinding((ConstraintLayout) rootView, nameRecycler, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
