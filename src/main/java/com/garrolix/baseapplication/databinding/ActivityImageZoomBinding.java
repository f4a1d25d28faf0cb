/*
 * Wraps the views of activity_image_zoom: a LinearLayout root holding an ImageButton and a
 * ZoomageView. inflate builds the tree and hands it to bind. bind looks up each child by id and
 * returns a binding only when both are found; otherwise it throws, naming the missing id.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;
import com.garrolix.baseapplication.R;

public final class ActivityImageZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ZoomageView imageZoom;

  private ActivityImageZoomBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout background, @NonNull ZoomageView imageZoom) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.imageZoom = imageZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToRoot stays false so that the call returns
    // the layout's own root, which bind needs, rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageZoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This is not a lookup: background is the root itself, so it and getRoot() are the same
      // object. A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.imageZoom;
      ZoomageView imageZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageZoom == null) {
        break missingId;
      }

      return new ActivityImageZoomBinding((LinearLayout) rootView, back, background, imageZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
