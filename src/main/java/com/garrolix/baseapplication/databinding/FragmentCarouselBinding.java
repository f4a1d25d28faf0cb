/*
 * Exposes the DiscreteScrollView of the fragment_carousel layout together with its RelativeLayout
 * root. The inflate overloads build the tree and hand it to bind. bind returns a binding only if
 * carouselRecycler is found under the root; otherwise it throws, naming that id.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscreteScrollView carouselRecycler;

  private FragmentCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscreteScrollView carouselRecycler) {
    this.rootView = rootView;
    this.carouselRecycler = carouselRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach the view and only takes layout params from parent;
    // the addView below does the attaching and fails if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The lone lookup breaks out of this block when it fails, leaving id set for the message
    // below.
    missingId: {
      id = R.id.carouselRecycler;
      DiscreteScrollView carouselRecycler = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentCarouselBinding((RelativeLayout) rootView, carouselRecycler);
    }
    // The message ends in id/carouselRecycler, the entry part of the full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
