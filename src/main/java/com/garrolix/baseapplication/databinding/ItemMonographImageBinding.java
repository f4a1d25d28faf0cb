/*
 * Wraps the monograph image slide layout: a RelativeLayout root holding an image and a caption
 * text view. inflate creates the layout and then calls bind, which can also wrap a root inflated
 * elsewhere. bind reuses the root itself as containerLayout, so only the image and caption are
 * searched for. A missing one ends in a NullPointerException naming it.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemMonographImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view object as rootView. The root is exposed under this name as well as
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final CustomFontTextView sliderComment;

  @NonNull
  public final ImageView sliderImg;

  private ItemMonographImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull CustomFontTextView sliderComment,
      @NonNull ImageView sliderImg) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.sliderComment = sliderComment;
    this.sliderImg = sliderImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonographImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonographImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the RelativeLayout root is what bind gets. Any attachment
    // happens afterward.
    View root = inflater.inflate(R.layout.item_monograph_image, parent, false);
    // Attaching needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonographImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked. Because of that, a missing-view error can
      // only name slider_comment or slider_img.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.slider_comment;
      // id is updated before each search so that, after a break, it identifies the view that was
      // not found.
      CustomFontTextView sliderComment = ViewBindings.findChildViewById(rootView, id);
      if (sliderComment == null) {
        break missingId;
      }

      id = R.id.slider_img;
      ImageView sliderImg = ViewBindings.findChildViewById(rootView, id);
      if (sliderImg == null) {
        break missingId;
      }

      return new ItemMonographImageBinding((RelativeLayout) rootView, containerLayout,
          sliderComment, sliderImg);
    }
    // Turns the recorded id into its resource name so the thrown message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
