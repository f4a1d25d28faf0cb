/*
 * Binds the item_tf_result layout to typed fields, either by inflating it or by wrapping a tree
 * that is already inflated. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every instance holds all thirteen child views non-null beside its
 * LinearLayout root. The Lg and Sm views are all required together. If any of them is absent, bind
 * throws for the first missing id in its lookup order and returns no binding at all.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemTfResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addToSightingsLg;

  @NonNull
  public final ImageView addToSightingsSm;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RoundedImageView imageLg;

  @NonNull
  public final LinearLayout layoutLg;

  @NonNull
  public final RelativeLayout layoutSm;

  @NonNull
  public final AutoResizeTextView nameOneLg;

  @NonNull
  public final AutoResizeTextView nameOneSm;

  @NonNull
  public final AutoResizeTextView nameTwoLg;

  @NonNull
  public final AutoResizeTextView nameTwoSm;

  @NonNull
  public final CustomFontTextView sectionTitle;

  @NonNull
  public final ImageView snappedPhoto;

  @NonNull
  public final ConstraintLayout snapshot;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null here.
   */
  private ItemTfResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView addToSightingsLg,
      @NonNull ImageView addToSightingsSm, @NonNull RoundedImageView image,
      @NonNull RoundedImageView imageLg, @NonNull LinearLayout layoutLg,
      @NonNull RelativeLayout layoutSm, @NonNull AutoResizeTextView nameOneLg,
      @NonNull AutoResizeTextView nameOneSm, @NonNull AutoResizeTextView nameTwoLg,
      @NonNull AutoResizeTextView nameTwoSm, @NonNull CustomFontTextView sectionTitle,
      @NonNull ImageView snappedPhoto, @NonNull ConstraintLayout snapshot) {
    this.rootView = rootView;
    this.addToSightingsLg = addToSightingsLg;
    this.addToSightingsSm = addToSightingsSm;
    this.image = image;
    this.imageLg = imageLg;
    this.layoutLg = layoutLg;
    this.layoutSm = layoutSm;
    this.nameOneLg = nameOneLg;
    this.nameOneSm = nameOneSm;
    this.nameTwoLg = nameTwoLg;
    this.nameTwoSm = nameTwoSm;
    this.sectionTitle = sectionTitle;
    this.snappedPhoto = snappedPhoto;
    this.snapshot = snapshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static ItemTfResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTfResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params suit that container, but attachToRoot is
    // always false. Attaching by hand below means bind receives the inflated root itself; with
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_tf_result, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTfResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below with id still holding the id
    // that failed. Reaching the return means all thirteen lookups found a view.
    missingId: {
      id = R.id.addToSightingsLg;
      // findChildViewById searches the views below rootView, not rootView itself. A view with this
      // id but of another class fails here with ClassCastException instead of being reported as
      // missing.
      ImageView addToSightingsLg = ViewBindings.findChildViewById(rootView, id);
      if (addToSightingsLg == null) {
        break missingId;
      }

      id = R.id.addToSightingsSm;
      ImageView addToSightingsSm = ViewBindings.findChildViewById(rootView, id);
      if (addToSightingsSm == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_lg;
      RoundedImageView imageLg = ViewBindings.findChildViewById(rootView, id);
      if (imageLg == null) {
        break missingId;
      }

      id = R.id.layout_lg;
      LinearLayout layoutLg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLg == null) {
        break missingId;
      }

      id = R.id.layout_sm;
      RelativeLayout layoutSm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSm == null) {
        break missingId;
      }

      id = R.id.name_one_lg;
      AutoResizeTextView nameOneLg = ViewBindings.findChildViewById(rootView, id);
      if (nameOneLg == null) {
        break missingId;
      }

      id = R.id.name_one_sm;
      AutoResizeTextView nameOneSm = ViewBindings.findChildViewById(rootView, id);
      if (nameOneSm == null) {
        break missingId;
      }

      id = R.id.name_two_lg;
      AutoResizeTextView nameTwoLg = ViewBindings.findChildViewById(rootView, id);
      if (nameTwoLg == null) {
        break missingId;
      }

      id = R.id.name_two_sm;
      AutoResizeTextView nameTwoSm = ViewBindings.findChildViewById(rootView, id);
      if (nameTwoSm == null) {
        break missingId;
      }

      id = R.id.section_title;
      CustomFontTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.snapped_photo;
      ImageView snappedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (snappedPhoto == null) {
        break missingId;
      }

      id = R.id.snapshot;
      ConstraintLayout snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemTfResultBinding((LinearLayout) rootView, addToSightingsLg, addToSightingsSm,
          image, imageLg, layoutLg, layoutSm, nameOneLg, nameOneSm, nameTwoLg, nameTwoSm,
          sectionTitle, snappedPhoto, snapshot);
    }
    // getResourceName yields the full package:type/entry name. Only the first missing view in
    // lookup order is named: if addToSightingsLg and snapshot are both absent, only
    // addToSightingsLg appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
