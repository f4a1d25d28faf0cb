/*
 * Collects the next button, dots indicator and view pager of the activity_on_boarding layout under
 * its RelativeLayout root. Both inflate overloads end in bind, which requires all three children
 * and checks btn_next, dots and viewPager in that order, throwing a NullPointerException that
 * names the first one absent.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.garrolix.baseapplication.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull DotsIndicator dots, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dots = dots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToRoot false keeps the returned view the layout
    // root, and attaching with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // viewPager is camelCase in the layout while btn_next is snake_case; each R.id name must
      // match the spelling used in the XML.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup passed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityOnBoardingBinding((RelativeLayout) rootView, btnNext, dots, viewPager);
    }
    // Example: if dots and viewPager are both absent, the break happens at dots, so the message
    // names dots only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
