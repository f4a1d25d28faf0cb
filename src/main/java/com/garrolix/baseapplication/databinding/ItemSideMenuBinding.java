/*
 * Wraps the side menu item layout, a LinearLayout root holding a header title, a menu-item
 * RelativeLayout, an icon, and an auto-resizing menu title. inflate creates the layout and hands
 * its root to bind, which can also wrap an existing root. bind looks up all four children in a
 * fixed order: header, icon, item layout, then title. It throws a NullPointerException naming the
 * first that is missing, so every instance holds all four views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemSideMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header title and the menu-item views are both required in every row. Choosing which to
   * show is left to the code using the binding.
   */
  @NonNull
  public final CustomFontTextView headerTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout menuItemLayout;

  @NonNull
  public final AutoResizeTextView menuTitle;

  private ItemSideMenuBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView headerTitle, @NonNull ImageView icon,
      @NonNull RelativeLayout menuItemLayout, @NonNull AutoResizeTextView menuTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.menuItemLayout = menuItemLayout;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the LinearLayout root reaches bind. Attaching to parent is handled on
    // the next lines.
    View root = inflater.inflate(R.layout.item_side_menu, parent, false);
    // Callers asking to attach must pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so after a break id names the missing view. For
    // example, if menuItemLayout is absent, headerTitle and icon have already been found,
    // menu_title is never searched, and the message names menuItemLayout.
    missingId: {
      id = R.id.headerTitle;
      CustomFontTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menuItemLayout;
      RelativeLayout menuItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLayout == null) {
        break missingId;
      }

      id = R.id.menu_title;
      AutoResizeTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSideMenuBinding((LinearLayout) rootView, headerTitle, icon, menuItemLayout,
          menuTitle);
    }
    // Converts the recorded id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
