/*
 * Gives typed access to the item_bottom_sheet_model layout: a model image and an
 * AutoResizeTextView title beneath a LinearLayout root. Both inflate overloads end in bind, and
 * bind yields an instance only when both views are present.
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
import com.garrolix.baseapplication.util.view.AutoResizeTextView;

public final class ItemBottomSheetModelBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, already narrowed to LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModelImg;

  @NonNull
  public final AutoResizeTextView tvModelTitle;

  private ItemBottomSheetModelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModelImg, @NonNull AutoResizeTextView tvModelTitle) {
    this.rootView = rootView;
    this.ivModelImg = ivModelImg;
    this.tvModelTitle = tvModelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_sheet_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_model_img is checked before tv_model_title. Whichever lookup fails first leaves its id in
    // id, and the later lookup is skipped.
    missingId: {
      id = R.id.iv_model_img;
      ImageView ivModelImg = ViewBindings.findChildViewById(rootView, id);
      if (ivModelImg == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      AutoResizeTextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      return new ItemBottomSheetModelBinding((LinearLayout) rootView, ivModelImg, tvModelTitle);
    }
    // Turns the missing id into its resource name, so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
