/*
 * Wraps the popup_sightings_export_extra layout, a LinearLayout root with one required ImageView.
 * Both inflate overloads lead into bind, which looks the child up by id and either builds the
 * binding or throws naming the missing id, so a returned binding never holds a null view.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class PopupSightingsExportExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExportPopup;

  private PopupSightingsExportExtraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExportPopup) {
    this.rootView = rootView;
    this.ivExportPopup = ivExportPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSightingsExportExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSightingsExportExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here, so the parent only supplies layout params; attaching
    // happens separately through addView.
    View root = inflater.inflate(R.layout.popup_sightings_export_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSightingsExportExtraBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_export_popup;
      ImageView ivExportPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivExportPopup == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new PopupSightingsExportExtraBinding((LinearLayout) rootView, ivExportPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
