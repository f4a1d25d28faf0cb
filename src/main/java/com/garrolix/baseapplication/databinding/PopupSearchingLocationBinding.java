/*
 * Binds the popup_searching_location layout, a LinearLayout root with a cancel Button, a
 * ProgressBar and a CustomFontTextView title. Both inflate overloads inflate the layout against
 * the optional parent without attaching, add it by hand when asked, and then bind the root. bind
 * looks up the three ids in order. It either returns a binding with all of them or throws a
 * NullPointerException naming the first one missing.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class PopupSearchingLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelLocationSearch;

  @NonNull
  public final ProgressBar progressLocation;

  @NonNull
  public final CustomFontTextView tvPopupLocationTitle;

  private PopupSearchingLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelLocationSearch, @NonNull ProgressBar progressLocation,
      @NonNull CustomFontTextView tvPopupLocationTitle) {
    this.rootView = rootView;
    this.btnCancelLocationSearch = btnCancelLocationSearch;
    this.progressLocation = progressLocation;
    this.tvPopupLocationTitle = tvPopupLocationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the inflated root as the value bound below; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popup_searching_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchingLocationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Checked first, so if this button is absent its id is reported even when the other two
      // views are also missing.
      id = R.id.btn_cancel_location_search;
      Button btnCancelLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLocationSearch == null) {
        break missingId;
      }

      id = R.id.progress_location;
      // A view with this id that is not a ProgressBar throws ClassCastException here instead of
      // reaching the missing-view message.
      ProgressBar progressLocation = ViewBindings.findChildViewById(rootView, id);
      if (progressLocation == null) {
        break missingId;
      }

      id = R.id.tv_popup_location_title;
      CustomFontTextView tvPopupLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLocationTitle == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PopupSearchingLocationBinding((LinearLayout) rootView, btnCancelLocationSearch,
          progressLocation, tvPopupLocationTitle);
    }
    // Builds the message from the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
