/*
 * Binds the fragment_gallery layout to a typed holder of its ConstraintLayout root, a RecyclerView
 * and an ImageView. Each inflate overload builds the view tree and passes it to bind, which finds
 * both children by id and calls the private constructor. bind also works on a tree inflated
 * elsewhere.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView galleryRecycler;

  @NonNull
  public final ImageView headerImage;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView galleryRecycler, @NonNull ImageView headerImage) {
    this.rootView = rootView;
    this.galleryRecycler = galleryRecycler;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params to the root. Attaching
    // is done by hand so that the returned view stays the root, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.galleryRecycler;
      RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecycler == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((ConstraintLayout) rootView, galleryRecycler, headerImage);
    }
    // The break skips every later assignment, so id still holds the failed lookup; with
    // header_image missing, the message ends in id/header_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
