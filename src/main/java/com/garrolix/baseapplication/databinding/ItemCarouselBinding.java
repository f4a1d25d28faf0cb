/*
 * Holds the card, icon and title views of the item_carousel layout beside its LinearLayout root.
 * Inflation goes through bind, which resolves the three children in order. It constructs the
 * binding only if all three are found; otherwise it throws with the missing view's name.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;

public final class ItemCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView carouselIcon;

  @NonNull
  public final AutoResizeTextView carouselTitle;

  private ItemCarouselBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull ImageView carouselIcon, @NonNull AutoResizeTextView carouselTitle) {
    this.rootView = rootView;
    this.card = card;
    this.carouselIcon = carouselIcon;
    this.carouselTitle = carouselTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always leaves the root detached; parent serves only to produce layout parameters.
    // addView runs only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If card and carousel_icon are found but carousel_title is absent, the third break leaves id
    // as R.id.carousel_title and the code below reports it.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.carousel_icon;
      ImageView carouselIcon = ViewBindings.findChildViewById(rootView, id);
      if (carouselIcon == null) {
        break missingId;
      }

      id = R.id.carousel_title;
      AutoResizeTextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type throws
      // ClassCastException here.
      return new ItemCarouselBinding((LinearLayout) rootView, card, carouselIcon, carouselTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
