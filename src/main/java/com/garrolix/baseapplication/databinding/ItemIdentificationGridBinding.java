/*
 * Gives typed access to the identification grid item layout through eight public non-null fields.
 * The RelativeLayout root holds a checkbox with its background and label, a grid image, two
 * AutoResizeTextView name lines, an ImageView circle and a CustomFontTextView score. Both inflate
 * overloads create the tree and call bind, which checks the children one by one and calls the
 * private constructor only after all eight are found. The fields are final, so each binding keeps
 * the views of the single root it was made from.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemIdentificationGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxBackground;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final AutoResizeTextView gridName1;

  @NonNull
  public final AutoResizeTextView gridName2;

  @NonNull
  public final ImageView idCircle;

  @NonNull
  public final CustomFontTextView score;

  @NonNull
  public final TextView tvCheckboxLabel;

  /**
   * Only bind calls this, after confirming every view, so no argument is ever null.
   */
  private ItemIdentificationGridBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout checkboxBackground,
      @NonNull ImageView gridImage, @NonNull AutoResizeTextView gridName1,
      @NonNull AutoResizeTextView gridName2, @NonNull ImageView idCircle,
      @NonNull CustomFontTextView score, @NonNull TextView tvCheckboxLabel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxBackground = checkboxBackground;
    this.gridImage = gridImage;
    this.gridName1 = gridName1;
    this.gridName2 = gridName2;
    this.idCircle = idCircle;
    this.score = score;
    this.tvCheckboxLabel = tvCheckboxLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentificationGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // caller sets size and placement when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentificationGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside the inflater keeps the return value the item root instead of parent;
    // the manual addView below does the attaching when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_identification_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificationGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run from checkbox to tv_checkbox_label and stop at the first miss. With
    // score absent, for instance, seven lookups run, the label is skipped, and id is R.id.score
    // when control leaves the block.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_background;
      LinearLayout checkboxBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBackground == null) {
        break missingId;
      }

      id = R.id.grid_image;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.grid_name_1;
      AutoResizeTextView gridName1 = ViewBindings.findChildViewById(rootView, id);
      if (gridName1 == null) {
        break missingId;
      }

      id = R.id.grid_name_2;
      AutoResizeTextView gridName2 = ViewBindings.findChildViewById(rootView, id);
      if (gridName2 == null) {
        break missingId;
      }

      id = R.id.id_circle;
      ImageView idCircle = ViewBindings.findChildViewById(rootView, id);
      if (idCircle == null) {
        break missingId;
      }

      id = R.id.score;
      CustomFontTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_checkbox_label;
      TextView tvCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckboxLabel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails here with
      // ClassCastException even when all children exist.
      return new ItemIdentificationGridBinding((RelativeLayout) rootView, checkbox,
          checkboxBackground, gridImage, gridName1, gridName2, idCircle, score, tvCheckboxLabel);
    }
    // Converts the failing ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
