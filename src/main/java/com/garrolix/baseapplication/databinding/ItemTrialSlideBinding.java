/*
 * Binds the item_trial_slide layout, a ConstraintLayout root with one required ImageView,
 * iv_slide. The inflate overloads inflate the layout without attaching it, optionally add it to
 * the given parent, and then call bind. bind returns the binding or throws NullPointerException
 * with the resource name of the absent view.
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

public final class ItemTrialSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSlide;

  private ItemTrialSlideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSlide) {
    this.rootView = rootView;
    this.ivSlide = ivSlide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrialSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the returned view as this layout's
    // root, which bind needs. attachToParent true with a null parent throws NullPointerException
    // when addView is called.
    View root = inflater.inflate(R.layout.item_trial_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrialSlideBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_slide;
      ImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemTrialSlideBinding((ConstraintLayout) rootView, ivSlide);
    }
    // Only iv_slide can be missing at this point, so its full resource name is what the exception
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
