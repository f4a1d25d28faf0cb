/*
 * Binds the layout_video_list_item layout, whose root is a CardView, to eight typed child views.
 * These are a button, three CustomFontTextViews, a FrameLayout, a ConstraintLayout, a ProgressBar
 * and an ImageView. Both inflate overloads feed the inflated root to bind, and bind is the only
 * caller of the private constructor. Every view is required. The first one missing in lookup order
 * aborts binding with a NullPointerException naming its id.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class LayoutVideoListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final CustomFontTextView description;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final CustomFontTextView packageName;

  /**
   * The child view with id parent. It is unrelated to the parent argument of inflate, which is the
   * container this layout goes into.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CustomFontTextView title;

  private LayoutVideoListItemBinding(@NonNull CardView rootView, @NonNull Button buyButton,
      @NonNull CustomFontTextView description, @NonNull FrameLayout mediaContainer,
      @NonNull CustomFontTextView packageName, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progressBar, @NonNull ImageView thumbnail,
      @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.description = description;
    this.mediaContainer = mediaContainer;
    this.packageName = packageName;
    this.parent = parent;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here is the caller's container, not the ConstraintLayout field of the same name.
    // It only supplies layout params, and attaching happens below so that bind gets the CardView
    // root.
    View root = inflater.inflate(R.layout.layout_video_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.description;
      CustomFontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.package_name;
      CustomFontTextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.parent;
      // Local lookup of the view with id parent, distinct from the inflate argument.
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a CardView; any other root type throws
      // ClassCastException.
      return new LayoutVideoListItemBinding((CardView) rootView, buyButton, description,
          mediaContainer, packageName, parent, progressBar, thumbnail, title);
    }
    // id holds the id of the failed lookup, so a missing description is reported even if thumbnail
    // and title are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
