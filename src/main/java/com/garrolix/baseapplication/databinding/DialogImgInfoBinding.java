/*
 * Binds the dialog_img_info layout, a CardView holding a positive button, an image and two
 * CustomFontTextViews for title and message. The inflate overloads build the tree and forward it
 * to bind. bind looks up the four ids in alphabetical order and builds the binding only if all of
 * them are found. At the first id it cannot find it stops and throws with that id's resource name,
 * so a binding never has a null field.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class DialogImgInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CustomFontTextView tvMessage;

  @NonNull
  public final CustomFontTextView tvTitle;

  private DialogImgInfoBinding(@NonNull CardView rootView, @NonNull Button btnPositive,
      @NonNull ImageView ivImg, @NonNull CustomFontTextView tvMessage,
      @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.ivImg = ivImg;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent for layout params; attaching is done by
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_img_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw, and id still holds the id
    // that was searched for last.
    missingId: {
      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      CustomFontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new DialogImgInfoBinding((CardView) rootView, btnPositive, ivImg, tvMessage, tvTitle);
    }
    // Example: if btn_positive and iv_img are found but tv_message is not, id holds
    // R.id.tv_message and the message ends in id/tv_message; tv_title is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
