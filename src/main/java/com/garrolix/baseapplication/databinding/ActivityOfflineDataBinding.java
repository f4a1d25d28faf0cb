/*
 * Gives typed access to the views of the activity_offline_data layout, rooted at a LinearLayout.
 * inflate builds the tree and calls bind, which checks twelve child ids in a fixed order, takes
 * the root itself as mView, and only then constructs the binding, so each public field of a
 * returned instance is non-null. A missing child ends binding with a NullPointerException naming
 * that id, and no partial binding is ever returned.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ActivityOfflineDataBinding implements ViewBinding {
  /**
   * Same object as mView; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionBack;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AutoResizeTextView availableSpace;

  @NonNull
  public final CustomFontTextView currentMode;

  @NonNull
  public final MaterialButton downloadData;

  @NonNull
  public final CustomFontTextView explanation;

  @NonNull
  public final LinearLayout layoutOffline;

  @NonNull
  public final LinearLayout layoutOnline;

  /**
   * Filled from the root view itself, not by id lookup, because findChildViewById searches only
   * below the root.
   */
  @NonNull
  public final LinearLayout mView;

  @NonNull
  public final AutoResizeTextView offlineDataSize;

  @NonNull
  public final CustomFontTextView offlineStoredLocation;

  @NonNull
  public final MaterialButton removeData;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityOfflineDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionBack, @NonNull RelativeLayout actionBar,
      @NonNull AutoResizeTextView availableSpace, @NonNull CustomFontTextView currentMode,
      @NonNull MaterialButton downloadData, @NonNull CustomFontTextView explanation,
      @NonNull LinearLayout layoutOffline, @NonNull LinearLayout layoutOnline,
      @NonNull LinearLayout mView, @NonNull AutoResizeTextView offlineDataSize,
      @NonNull CustomFontTextView offlineStoredLocation, @NonNull MaterialButton removeData,
      @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.availableSpace = availableSpace;
    this.currentMode = currentMode;
    this.downloadData = downloadData;
    this.explanation = explanation;
    this.layoutOffline = layoutOffline;
    this.layoutOnline = layoutOnline;
    this.mView = mView;
    this.offlineDataSize = offlineDataSize;
    this.offlineStoredLocation = offlineStoredLocation;
    this.removeData = removeData;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built for the root and nothing is attached; the
    // caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching waits for the check below so the
    // returned view is always the layout root, and attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.activity_offline_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of these checks decides which id is reported when more than one view is absent.
    missingId: {
      id = R.id.action_back;
      ImageButton actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.available_space;
      AutoResizeTextView availableSpace = ViewBindings.findChildViewById(rootView, id);
      if (availableSpace == null) {
        break missingId;
      }

      id = R.id.current_mode;
      CustomFontTextView currentMode = ViewBindings.findChildViewById(rootView, id);
      if (currentMode == null) {
        break missingId;
      }

      id = R.id.download_data;
      MaterialButton downloadData = ViewBindings.findChildViewById(rootView, id);
      if (downloadData == null) {
        break missingId;
      }

      id = R.id.explanation;
      CustomFontTextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.layout_offline;
      LinearLayout layoutOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffline == null) {
        break missingId;
      }

      id = R.id.layout_online;
      LinearLayout layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }

      // Cast after eight successful lookups; if the root is not a LinearLayout this throws
      // ClassCastException instead of the missing-view error. id is left unchanged because this
      // step cannot break out.
      LinearLayout mView = (LinearLayout) rootView;

      id = R.id.offline_data_size;
      AutoResizeTextView offlineDataSize = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataSize == null) {
        break missingId;
      }

      id = R.id.offline_stored_location;
      CustomFontTextView offlineStoredLocation = ViewBindings.findChildViewById(rootView, id);
      if (offlineStoredLocation == null) {
        break missingId;
      }

      id = R.id.remove_data;
      MaterialButton removeData = ViewBindings.findChildViewById(rootView, id);
      if (removeData == null) {
        break missingId;
      }

      // This layout uses the id toolbarTitle, not toolbar_title as in activity_main. Renaming it
      // in the XML must be matched here.
      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; the earlier cast for mView already succeeded, so this
      // one cannot fail and both fields share the object.
      return new ActivityOfflineDataBinding((LinearLayout) rootView, actionBack, actionBar,
          availableSpace, currentMode, downloadData, explanation, layoutOffline, layoutOnline,
          mView, offlineDataSize, offlineStoredLocation, removeData, toolbarTitle);
    }
    // Example: if remove_data and toolbarTitle are both absent, id holds R.id.remove_data at the
    // break, so only remove_data is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name; callers that catch this see which
    // layout id is absent, not which field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
