/*
 * Wraps the premium model download row, a RelativeLayout root holding a download button and two
 * auto-resizing text views for the model's name and size. inflate creates the layout and passes
 * its root to bind, and bind can wrap an existing root directly. bind searches for the button
 * first, then the name, then the size. It stops at the first absent one and throws a
 * NullPointerException naming it, so a built instance has all three.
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

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;

public final class ItemPremiumModelDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed publicly so the code using this row can attach the download action itself. This class
   * sets no listeners.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final AutoResizeTextView tvModelName;

  @NonNull
  public final AutoResizeTextView tvModelSize;

  private ItemPremiumModelDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDownload, @NonNull AutoResizeTextView tvModelName,
      @NonNull AutoResizeTextView tvModelSize) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.tvModelName = tvModelName;
    this.tvModelSize = tvModelSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumModelDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumModelDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's RelativeLayout. Passing true would return the
    // parent instead and make bind look up ids under the wrong root.
    View root = inflater.inflate(R.layout.item_premium_model_download, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumModelDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current search target, so the code after the block reports exactly the id that
    // returned null. For example, a missing btn_download is reported without tv_model_name or
    // tv_model_size ever being searched.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      AutoResizeTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_model_size;
      AutoResizeTextView tvModelSize = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSize == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ItemPremiumModelDownloadBinding((RelativeLayout) rootView, btnDownload,
          tvModelName, tvModelSize);
    }
    // Converts the numeric id into its resource name so the failure names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
