/*
 * Binds the popup_trial_plea layout: a LinearLayout root holding two buttons and three
 * CustomFontTextView labels, all required. inflate builds the view tree and passes it to bind,
 * which resolves each child by id in a fixed order. The first child not found stops the lookup,
 * and its id goes into the thrown NullPointerException. After a successful bind, callers read the
 * public final fields, and getRoot returns the container to display.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class PopupTrialPleaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeny;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final CustomFontTextView tvDisclaimer;

  @NonNull
  public final CustomFontTextView tvPopupMessage;

  @NonNull
  public final CustomFontTextView tvPopupTitle;

  /**
   * Private so that instances come only from bind, after every view has been checked as non-null.
   */
  private PopupTrialPleaBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeny,
      @NonNull Button btnEnable, @NonNull CustomFontTextView tvDisclaimer,
      @NonNull CustomFontTextView tvPopupMessage, @NonNull CustomFontTextView tvPopupTitle) {
    this.rootView = rootView;
    this.btnDeny = btnDeny;
    this.btnEnable = btnEnable;
    this.tvDisclaimer = tvDisclaimer;
    this.tvPopupMessage = tvPopupMessage;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrialPleaBinding inflate(@NonNull LayoutInflater inflater) {
    // Used where no parent exists, such as standalone popup content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrialPleaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attach is false, so the root still receives that parent's
    // layout params.
    View root = inflater.inflate(R.layout.popup_trial_plea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrialPleaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id names exactly the view that
      // failed. For example, if btn_deny is found but btn_enable is not, the message reports
      // btn_enable.
      id = R.id.btn_deny;
      Button btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      CustomFontTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_popup_message;
      CustomFontTextView tvPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMessage == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      CustomFontTextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new PopupTrialPleaBinding((LinearLayout) rootView, btnDeny, btnEnable, tvDisclaimer,
          tvPopupMessage, tvPopupTitle);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
