/*
 * Binds the onboarding slide layout, a ConstraintLayout root holding a single ImageView for the
 * tutorial image. Both inflate methods end in bind, which also accepts a root inflated elsewhere.
 * If the image is missing, bind throws a NullPointerException naming its id.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ItemOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTutorialSlider;

  private ItemOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTutorialSlider) {
    this.rootView = rootView;
    this.ivTutorialSlider = ivTutorialSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ConstraintLayout root, not the parent, reaches bind. Attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.item_on_boarding, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the labeled block has a single break. When that break is taken,
    // id is iv_tutorial_slider.
    missingId: {
      id = R.id.iv_tutorial_slider;
      ImageView ivTutorialSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialSlider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemOnBoardingBinding((ConstraintLayout) rootView, ivTutorialSlider);
    }
    // Produces the readable resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
