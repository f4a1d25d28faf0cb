/*
 * Binds the region list row, a RelativeLayout root holding a CheckBox and a text view for the
 * region name. inflate creates the layout and then calls bind, which also wraps roots inflated
 * elsewhere. The checkbox is searched before the name, and the first one missing produces a
 * NullPointerException naming its id. Because of that, an instance always holds both views.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is stored here. Any checked state lives in the CheckBox itself, and
   * this class neither reads nor sets it.
   */
  @NonNull
  public final CheckBox regionCheckbox;

  @NonNull
  public final CustomFontTextView regionName;

  private ItemRegionBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox regionCheckbox,
      @NonNull CustomFontTextView regionName) {
    this.rootView = rootView;
    this.regionCheckbox = regionCheckbox;
    this.regionName = regionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation gives bind the row's own root. Attaching to parent, if wanted, is done
    // below.
    View root = inflater.inflate(R.layout.item_region, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id naming that view. For instance, if region_checkbox is
    // absent, region_name is never searched and the message names the checkbox.
    missingId: {
      id = R.id.region_checkbox;
      CheckBox regionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (regionCheckbox == null) {
        break missingId;
      }

      id = R.id.region_name;
      CustomFontTextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new ItemRegionBinding((RelativeLayout) rootView, regionCheckbox, regionName);
    }
    // Resolves the failed id into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
