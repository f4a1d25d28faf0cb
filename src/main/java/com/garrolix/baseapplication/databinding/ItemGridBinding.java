/*
 * Exposes the grid item layout as eight public non-null fields. The RelativeLayout root holds a
 * checkbox, its background box and label, an image, two AutoResizeTextView name lines, an
 * ImageView circle and a CustomFontTextView score. inflate creates the view tree and hands it to
 * bind, and bind can also wrap a root built elsewhere. Every field is set once in the private
 * constructor and only after all eight lookups in bind have returned a view, so holders of a
 * binding can read the fields without null checks.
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

public final class ItemGridBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemGridBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout checkboxBackground, @NonNull ImageView gridImage,
      @NonNull AutoResizeTextView gridName1, @NonNull AutoResizeTextView gridName2,
      @NonNull ImageView idCircle, @NonNull CustomFontTextView score,
      @NonNull TextView tvCheckboxLabel) {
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
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root rather than parent, which
    // bind needs; layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, checkbox first and tv_checkbox_label last, and stop at the first
    // null. If grid_name_2 is missing, for example, the id_circle, score and label lookups never
    // run and id still holds R.id.grid_name_2 for the error message.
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

      // rootView is cast to RelativeLayout, so bind only accepts a root of that type; every child
      // passed here was checked for null above.
      return new ItemGridBinding((RelativeLayout) rootView, checkbox, checkboxBackground, gridImage,
          gridName1, gridName2, idCircle, score, tvCheckboxLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
