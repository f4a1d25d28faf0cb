/*
 * Binds the popup_trial_screen layout, whose root is held as a plain View rather than a specific
 * container type. Seven children are required and checked in turn. The ScrollView sv is the only
 * optional one: its lookup never assigns id and its result is stored even when null, so it can
 * never trigger the missing-view exception. As in the other bindings, inflate delegates to bind,
 * and the reported id is the last one assigned before the break. Callers must null-check sv, but
 * the other fields can be used directly.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class PopupTrialScreenBinding implements ViewBinding {
  /**
   * Typed as View, so bind needs no cast and accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAcceptTrial;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final CheckBox cbNotifyMe;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RecyclerView rvTrialPeriodBenefits;

  /**
   * Null whenever the inflated layout has no view with id sv.
   */
  @Nullable
  public final ScrollView sv;

  @NonNull
  public final CustomFontTextView tvDisclaimer;

  @NonNull
  public final CustomFontTextView tvTitle;

  private PopupTrialScreenBinding(@NonNull View rootView, @NonNull Button btnAcceptTrial,
      @NonNull ImageView btnCancel, @NonNull CheckBox cbNotifyMe, @NonNull LinearLayout llActions,
      @NonNull RecyclerView rvTrialPeriodBenefits, @Nullable ScrollView sv,
      @NonNull CustomFontTextView tvDisclaimer, @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.btnAcceptTrial = btnAcceptTrial;
    this.btnCancel = btnCancel;
    this.cbNotifyMe = cbNotifyMe;
    this.llActions = llActions;
    this.rvTrialPeriodBenefits = rvTrialPeriodBenefits;
    this.sv = sv;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrialScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrialScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here too the parent supplies only layout params; the addView that follows attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.popup_trial_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrialScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_accept_trial;
      Button btnAcceptTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptTrial == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cb_notify_me;
      CheckBox cbNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (cbNotifyMe == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.rv_trial_period_benefits;
      RecyclerView rvTrialPeriodBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialPeriodBenefits == null) {
        break missingId;
      }

      // The scroll view is optional and may be absent in some layout variants.
      ScrollView sv = ViewBindings.findChildViewById(rootView, R.id.sv);

      // The sv lookup leaves id untouched, so a failure here reports tv_disclaimer and never sv.
      id = R.id.tv_disclaimer;
      CustomFontTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, unlike the LinearLayout roots of the other popup
      // bindings.
      return new PopupTrialScreenBinding(rootView, btnAcceptTrial, btnCancel, cbNotifyMe, llActions,
          rvTrialPeriodBenefits, sv, tvDisclaimer, tvTitle);
    }
    // Reached only through a break, with id holding the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
