/*
 * Wraps the toggle item layout, a LinearLayout root holding a LinearLayout box and an ImageView
 * icon, as typed public fields. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass a root they already have straight to bind. bind looks
 * up every child before the constructor runs, so a returned instance never holds a null view.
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

public final class ItemCompareToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toggleBox;

  @NonNull
  public final ImageView toggleIcon;

  private ItemCompareToggleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toggleBox,
      @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.toggleBox = toggleBox;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent to build layout params and
    // returns the item root itself, and the view is added by hand below. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_compare_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareToggleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.toggle_box;
      LinearLayout toggleBox = ViewBindings.findChildViewById(rootView, id);
      if (toggleBox == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      return new ItemCompareToggleBinding((LinearLayout) rootView, toggleBox, toggleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
