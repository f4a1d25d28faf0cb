/*
 * Exposes the views of the activity_trial layout, among them video, paging and scrolling widgets,
 * as typed fields beside the root ConstraintLayout. The inflate overloads build the tree and hand
 * it to bind. bind resolves each id in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. A binding only exists once every lookup has succeeded, so
 * none of its public fields is null.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ActivityTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Holds the same object as the private root, so changes made through container and through
   * getRoot act on one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivVideoMask;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final CustomFontTextView tvDescription;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTrialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBackground,
      @NonNull ImageView ivVideoMask, @NonNull HorizontalScrollView scrollview,
      @NonNull CustomFontTextView tvDescription, @NonNull ConstraintLayout videoLayout,
      @NonNull VideoView videoView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.container = container;
    this.ivBackground = ivBackground;
    this.ivVideoMask = ivVideoMask;
    this.scrollview = scrollview;
    this.tvDescription = tvDescription;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only takes layout params from parent; attaching is left to the
    // addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its id before searching, so breaking out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root itself serves as container, so it is taken by cast rather than searched for.
      // Since this comes after the btn_next check, a missing btn_next is reported before any
      // ClassCastException from a root that is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_video_mask;
      ImageView ivVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMask == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HorizontalScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomFontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Lookups run in alphabetical order of id name, so when several views are absent only the
      // earliest of them is reported.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTrialBinding((ConstraintLayout) rootView, btnNext, container, ivBackground,
          ivVideoMask, scrollview, tvDescription, videoLayout, videoView, viewPager);
    }
    // Example: if btn_next and iv_background are found but iv_video_mask is not, id holds
    // R.id.iv_video_mask here and the message ends in id/iv_video_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
