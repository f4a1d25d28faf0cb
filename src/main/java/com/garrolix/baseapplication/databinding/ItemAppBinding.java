/*
 * Typed holder for the item_app layout: an image view and a CustomFontTextView under a
 * LinearLayout root. Callers either inflate the layout or bind an existing view. Bind checks both
 * children before the private constructor stores them, so the public fields are never null.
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

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final CustomFontTextView tvName;

  private ItemAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView appImage,
      @NonNull CustomFontTextView tvName) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attachment to the check below. Passing attachToParent as true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // app_image is searched first, so if both children are missing the exception names app_image.
    // tv_name is only searched once app_image has been found.
    missingId: {
      id = R.id.app_image;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast assumes a LinearLayout root; any other root type fails here.
      return new ItemAppBinding((LinearLayout) rootView, appImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
