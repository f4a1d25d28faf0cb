/*
 * Binds the item_trial_period_benefit layout, a LinearLayout root holding one required
 * CustomFontTextView with id tv_benefit. Both inflate overloads inflate the layout and pass its
 * root to bind. bind either returns a binding holding both views or throws an exception naming the
 * missing id.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemTrialPeriodBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView tvBenefit;

  private ItemTrialPeriodBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView tvBenefit) {
    this.rootView = rootView;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrialPeriodBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrialPeriodBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; it is added to parent only
    // when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trial_period_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrialPeriodBenefitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_benefit;
      // A view with this id that is not a CustomFontTextView throws ClassCastException here rather
      // than taking the missing-view path.
      CustomFontTextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout.
      return new ItemTrialPeriodBenefitBinding((LinearLayout) rootView, tvBenefit);
    }
    // Reached only when tv_benefit was not found below rootView, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
