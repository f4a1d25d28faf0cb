/*
 * Wraps the group header layout, a LinearLayout root with an ImageView dropdown indicator and a
 * CustomFontTextView title. Both inflate overloads end in bind, which finds the indicator and then
 * the title and only then constructs the binding, so getRoot and both fields are never null on a
 * returned instance.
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

public final class ItemGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropdownIndicator;

  @NonNull
  public final CustomFontTextView title;

  private ItemGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dropdownIndicator, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.dropdownIndicator = dropdownIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the header is created detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If dropdown_indicator is missing, the title is never looked up and the exception names
    // dropdown_indicator. If only the title is missing, id has moved on to R.id.title and the
    // message names that instead.
    missingId: {
      id = R.id.dropdown_indicator;
      ImageView dropdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGroupHeaderBinding((LinearLayout) rootView, dropdownIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
