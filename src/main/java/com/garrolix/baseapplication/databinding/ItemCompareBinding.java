/*
 * Gives typed access to the item_compare layout, whose ConstraintLayout root holds containers, a
 * pager with its dots indicator, a button and text views. Either inflate overload ends in bind,
 * which resolves the eight children in a fixed order. It builds the binding only when each child
 * is found. The first missing child stops the search and is reported by resource name in a
 * NullPointerException, so a layout edit that drops or renames any of these ids fails at bind
 * time.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemCompareBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; it is the same object passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final ImageButton removeSpecie;

  @NonNull
  public final RelativeLayout rlCompareView;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final AutoResizeTextView title;

  @NonNull
  public final CustomFontTextView tvNoResults;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind reaches this constructor, and only after all eight lookups succeeded.
   */
  private ItemCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsView, @NonNull DotsIndicator dots,
      @NonNull ImageButton removeSpecie, @NonNull RelativeLayout rlCompareView,
      @NonNull LinearLayout statusView, @NonNull AutoResizeTextView title,
      @NonNull CustomFontTextView tvNoResults, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.detailsView = detailsView;
    this.dots = dots;
    this.removeSpecie = removeSpecie;
    this.rlCompareView = rlCompareView;
    this.statusView = statusView;
    this.title = title;
    this.tvNoResults = tvNoResults;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters during inflation. Attaching happens in the
    // next statement and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, a miss reports the exact view. With
    // details_view through status_view found but title absent, id is R.id.title, and tv_no_results
    // and viewPager are not searched.
    missingId: {
      id = R.id.details_view;
      LinearLayout detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.remove_specie;
      ImageButton removeSpecie = ViewBindings.findChildViewById(rootView, id);
      if (removeSpecie == null) {
        break missingId;
      }

      id = R.id.rl_compare_view;
      RelativeLayout rlCompareView = ViewBindings.findChildViewById(rootView, id);
      if (rlCompareView == null) {
        break missingId;
      }

      id = R.id.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title;
      AutoResizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      CustomFontTextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The cast assumes the root is a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ItemCompareBinding((ConstraintLayout) rootView, detailsView, dots, removeSpecie,
          rlCompareView, statusView, title, tvNoResults, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
