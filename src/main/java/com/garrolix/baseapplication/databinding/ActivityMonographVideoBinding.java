/*
 * Wraps the activity_monograph_video layout, a LinearLayout root holding a single fragment
 * container, in a binding whose inflate methods both end in bind.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ActivityMonographVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentVideo;

  private ActivityMonographVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentVideo) {
    this.rootView = rootView;
    this.fragmentVideo = fragmentVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonographVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonographVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root and not the parent; a caller
    // asking to attach must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_monograph_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonographVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The only required child, so its absence is the sole way to reach the exception below.
      id = R.id.fragment_video;
      FragmentContainerView fragmentVideo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideo == null) {
        break missingId;
      }

      // The LinearLayout cast is not checked until here, so a root of another type fails with
      // ClassCastException only after the fragment_video lookup succeeds.
      return new ActivityMonographVideoBinding((LinearLayout) rootView, fragmentVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
