/*
 * Binds the popup_from_noticiation layout, a LinearLayout root with an ImageView and two
 * CustomFontTextViews. It uses the same three ids as popup_around_me but has no buttons. The
 * inflate overloads inflate without attaching, optionally add the root to the parent, then call
 * bind. bind looks up iv_popup, tv_popup_message and tv_popup_title in that order, and throws
 * naming the first one absent.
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
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class PopupFromNoticiationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final CustomFontTextView tvPopupMessage;

  @NonNull
  public final CustomFontTextView tvPopupTitle;

  private PopupFromNoticiationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPopup,
      @NonNull CustomFontTextView tvPopupMessage, @NonNull CustomFontTextView tvPopupTitle) {
    this.rootView = rootView;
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
  public static PopupFromNoticiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFromNoticiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view itself as bind's input. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.popup_from_noticiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFromNoticiationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_popup;
      // Lookups match on id and class only, so any tree holding these three ids with matching view
      // types binds, whatever layout it came from.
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

      // The cast requires the tree's root to be a LinearLayout.
      return new PopupFromNoticiationBinding((LinearLayout) rootView, ivPopup, tvPopupMessage,
          tvPopupTitle);
    }
    // Reports the id whose lookup broke out; later ids are not checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
