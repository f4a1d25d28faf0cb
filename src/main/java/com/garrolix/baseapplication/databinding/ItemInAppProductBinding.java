/*
 * Binds the in-app product card layout, whose CardView root holds a buy Button, CustomFontTextView
 * and AutoResizeTextView texts, a ConstraintLayout, a preview ImageView, a RecyclerView of
 * purchase options and an ExoPlayer PlayerView. inflate creates the card and passes it to bind,
 * which looks up all ten children in a fixed order and builds the binding only when every one
 * exists. The fields are final and non-null, so code that fills the card can use them directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemInAppProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final CustomFontTextView description;

  @NonNull
  public final AutoResizeTextView packageName;

  /**
   * Shares its name with the ViewGroup argument of inflate, but inside that static method parent
   * means the argument, never this ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final RecyclerView rvPurchaseOptions;

  @NonNull
  public final CustomFontTextView sampleText;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final CustomFontTextView videoDemo;

  @NonNull
  public final PlayerView videoPlayer;

  private ItemInAppProductBinding(@NonNull CardView rootView, @NonNull Button buyButton,
      @NonNull CustomFontTextView description, @NonNull AutoResizeTextView packageName,
      @NonNull ConstraintLayout parent, @NonNull ImageView preview,
      @NonNull RecyclerView rvPurchaseOptions, @NonNull CustomFontTextView sampleText,
      @NonNull CustomFontTextView title, @NonNull CustomFontTextView videoDemo,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.description = description;
    this.packageName = packageName;
    this.parent = parent;
    this.preview = preview;
    this.rvPurchaseOptions = rvPurchaseOptions;
    this.sampleText = sampleText;
    this.title = title;
    this.videoDemo = videoDemo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAppProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card detached with no parent, so it carries no layout params from the XML until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the CardView root and not parent; the addView
    // below attaches the card only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_in_app_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run from buy_button to video_player, each stopping the block on a null. If only
    // video_player is missing, nine lookups succeed first and id ends as R.id.video_player, which
    // the exception then names.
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

      id = R.id.package_name;
      AutoResizeTextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // This local parent is the ConstraintLayout found by R.id.parent inside the card, unrelated
      // to any ViewGroup given to inflate.
      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rv_purchase_options;
      RecyclerView rvPurchaseOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchaseOptions == null) {
        break missingId;
      }

      id = R.id.sample_text;
      CustomFontTextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_demo;
      CustomFontTextView videoDemo = ViewBindings.findChildViewById(rootView, id);
      if (videoDemo == null) {
        break missingId;
      }

      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; all ten children are known to be
      // non-null at this point.
      return new ItemInAppProductBinding((CardView) rootView, buyButton, description, packageName,
          parent, preview, rvPurchaseOptions, sampleText, title, videoDemo, videoPlayer);
    }
    // Reached only after a break, so the message names the first of the ten IDs for which no view
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
