/*
 * Binds the activity_gallery_id layout to nine typed child fields plus its RelativeLayout root.
 * inflate builds the view tree and passes it to bind, and bind alone wraps an existing tree. bind
 * looks up the children in a fixed order and stops at the first null, throwing a
 * NullPointerException that names that ID. A binding it returns therefore has all nine fields
 * non-null.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ActivityGalleryIdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton actionCompareExpand;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton home;

  @NonNull
  public final RecyclerView rvGalleryId;

  @NonNull
  public final ImageView subcategoryHeaderImg;

  /**
   * toolbarTitle and toolbarTitleMultipleLines are both required by bind; the binding itself sets
   * neither one's visibility or text.
   */
  @NonNull
  public final AutoResizeTextView toolbarTitle;

  @NonNull
  public final CustomFontTextView toolbarTitleMultipleLines;

  @NonNull
  public final CustomFontTextView tvGalleryIdCount;

  /**
   * Reached only from bind after every lookup succeeded, so no field is ever null.
   */
  private ActivityGalleryIdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton actionCompareExpand,
      @NonNull ImageButton back, @NonNull ImageButton home, @NonNull RecyclerView rvGalleryId,
      @NonNull ImageView subcategoryHeaderImg, @NonNull AutoResizeTextView toolbarTitle,
      @NonNull CustomFontTextView toolbarTitleMultipleLines,
      @NonNull CustomFontTextView tvGalleryIdCount) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionCompareExpand = actionCompareExpand;
    this.back = back;
    this.home = home;
    this.rvGalleryId = rvGalleryId;
    this.subcategoryHeaderImg = subcategoryHeaderImg;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleMultipleLines = toolbarTitleMultipleLines;
    this.tvGalleryIdCount = tvGalleryIdCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent
    // while still returning the layout root.
    View root = inflater.inflate(R.layout.activity_gallery_id, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryIdBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up; after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // IDs in the layout mix snake_case (action_bar) and camelCase (actionCompareExpand), but
      // every field name is camelCase either way, so the R.id name must be copied exactly when
      // adding a lookup.
      id = R.id.actionCompareExpand;
      ImageButton actionCompareExpand = ViewBindings.findChildViewById(rootView, id);
      if (actionCompareExpand == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.home;
      ImageButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.rv_gallery_id;
      // The generic lookup casts to RecyclerView at assignment, so a view with this ID but another
      // class throws ClassCastException instead of reporting a missing ID.
      RecyclerView rvGalleryId = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryId == null) {
        break missingId;
      }

      id = R.id.subcategory_header_img;
      ImageView subcategoryHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryHeaderImg == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleMultipleLines;
      CustomFontTextView toolbarTitleMultipleLines = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleMultipleLines == null) {
        break missingId;
      }

      id = R.id.tv_gallery_id_count;
      CustomFontTextView tvGalleryIdCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryIdCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all lookups, so a root of the wrong class
      // fails only once every child was found.
      return new ActivityGalleryIdBinding((RelativeLayout) rootView, actionBar,
          actionCompareExpand, back, home, rvGalleryId, subcategoryHeaderImg, toolbarTitle,
          toolbarTitleMultipleLines, tvGalleryIdCount);
    }
    // getResourceName yields the package:id/entry form, e.g. the tv_gallery_id_count entry if that
    // is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
