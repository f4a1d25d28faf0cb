/*
 * Binds the activity_grid layout to eight typed child fields plus its RelativeLayout root. inflate
 * builds the view tree and passes it to bind, and bind alone wraps a tree inflated elsewhere. bind
 * looks up each child in a fixed order and throws a NullPointerException naming the first ID that
 * is not found. A binding it returns therefore has every field non-null.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ActivityGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton actionCompareExpand;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton compareClear;

  @NonNull
  public final ImageButton compareSwitch;

  /**
   * Host view for a fragment; the binding holds only the container, and any fragment inside it is
   * reached through a FragmentManager, not through this class.
   */
  @NonNull
  public final FragmentContainerView fragmentGrid;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  @NonNull
  public final CustomFontTextView toolbarTitleMultipleLines;

  /**
   * Private and called only at the end of bind, so every argument has already passed its null
   * check.
   */
  private ActivityGridBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull ImageButton actionCompareExpand, @NonNull ImageButton back,
      @NonNull ImageButton compareClear, @NonNull ImageButton compareSwitch,
      @NonNull FragmentContainerView fragmentGrid, @NonNull AutoResizeTextView toolbarTitle,
      @NonNull CustomFontTextView toolbarTitleMultipleLines) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionCompareExpand = actionCompareExpand;
    this.back = back;
    this.compareClear = compareClear;
    this.compareSwitch = compareSwitch;
    this.fragmentGrid = fragmentGrid;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleMultipleLines = toolbarTitleMultipleLines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself while letting parent supply its
    // LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_grid, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path, and later
    // lookups are skipped.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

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

      // compareClear and compareSwitch are required like every other child; a layout variant
      // without them makes bind throw rather than leave a field null.
      id = R.id.compareClear;
      ImageButton compareClear = ViewBindings.findChildViewById(rootView, id);
      if (compareClear == null) {
        break missingId;
      }

      id = R.id.compareSwitch;
      ImageButton compareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (compareSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_grid;
      // The generic lookup casts at assignment, so a view with this ID but of another class throws
      // ClassCastException instead of reporting a missing ID.
      FragmentContainerView fragmentGrid = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGrid == null) {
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

      // The root is cast to RelativeLayout only here, so a root of another class fails after all
      // children were found.
      return new ActivityGridBinding((RelativeLayout) rootView, actionBar, actionCompareExpand,
          back, compareClear, compareSwitch, fragmentGrid, toolbarTitle, toolbarTitleMultipleLines);
    }
    // getResourceName gives the package:id/entry form, e.g. the compareSwitch entry when that is
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
