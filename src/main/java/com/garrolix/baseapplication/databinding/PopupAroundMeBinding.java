/*
 * Binds the popup_around_me layout, a LinearLayout root holding two Buttons, an ImageView and two
 * CustomFontTextViews, to public final fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind checks the five ids in a fixed order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException carrying the full resource name of the
 * first absent view.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class PopupAroundMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final CustomFontTextView tvPopupMessage;

  @NonNull
  public final CustomFontTextView tvPopupTitle;

  private PopupAroundMeBinding(@NonNull LinearLayout rootView, @NonNull Button btnDisable,
      @NonNull Button btnEnable, @NonNull ImageView ivPopup,
      @NonNull CustomFontTextView tvPopupMessage, @NonNull CustomFontTextView tvPopupTitle) {
    this.rootView = rootView;
    this.btnDisable = btnDisable;
    this.btnEnable = btnEnable;
    this.ivPopup = ivPopup;
    this.tvPopupMessage = tvPopupMessage;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAroundMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind always receives this layout's root, never the parent.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popup_around_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAroundMeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in the order btn_disable, btn_enable, iv_popup, tv_popup_message,
      // tv_popup_title; this order decides which id the error reports.
      id = R.id.btn_disable;
      // findChildViewById searches only below rootView. A view found with the wrong class throws
      // ClassCastException at this assignment.
      Button btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.iv_popup;
      ImageView ivPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivPopup == null) {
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

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PopupAroundMeBinding((LinearLayout) rootView, btnDisable, btnEnable, ivPopup,
          tvPopupMessage, tvPopupTitle);
    }
    // id still holds the failed lookup's id, turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
