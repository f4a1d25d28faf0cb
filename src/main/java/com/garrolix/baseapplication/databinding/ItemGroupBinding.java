/*
 * Binds the group item layout, a RelativeLayout root with a checkbox, its LinearLayout background,
 * an ImageView, a CustomFontTextView name and a TextView label. inflate produces the view tree and
 * passes it to bind, which must find all five children before it builds the binding. The fields
 * are final and set only through the private constructor, so a binding always refers to the same
 * views it was created with.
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
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxBackground;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomFontTextView nameOne;

  @NonNull
  public final TextView tvCheckboxLabel;

  private ItemGroupBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout checkboxBackground, @NonNull ImageView image,
      @NonNull CustomFontTextView nameOne, @NonNull TextView tvCheckboxLabel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxBackground = checkboxBackground;
    this.image = image;
    this.nameOne = nameOne;
    this.tvCheckboxLabel = tvCheckboxLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching: the root gets no layout params from the
    // XML and must be sized and added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group, parent, false);
    // Adding the view after inflation, rather than letting the inflater attach it, keeps the
    // returned view the item root that bind casts below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in order: checkbox, checkbox_background, image, name_one,
    // tv_checkbox_label. A null at any one of them breaks out with id set to that entry and skips
    // the rest; with name_one missing, the label is never looked up.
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name_one;
      CustomFontTextView nameOne = ViewBindings.findChildViewById(rootView, id);
      if (nameOne == null) {
        break missingId;
      }

      id = R.id.tv_checkbox_label;
      TextView tvCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckboxLabel == null) {
        break missingId;
      }

      return new ItemGroupBinding((RelativeLayout) rootView, checkbox, checkboxBackground, image,
          nameOne, tvCheckboxLabel);
    }
    // Reached only through a break, so id is the first ID that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
