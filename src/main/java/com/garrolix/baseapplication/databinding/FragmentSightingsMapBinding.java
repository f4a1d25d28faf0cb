/*
 * Gives typed access to the views of the fragment_sightings_map layout, so callers can reach its
 * bar, buttons, location marker, map container and title without their own id lookups. Both
 * inflate overloads build the view tree and hand its root to bind. Bind resolves every required
 * child by id before the private constructor runs, so a layout lacking any of them fails here
 * instead of at first use. Apart from its final view references, an instance holds no state.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;

public final class FragmentSightingsMapBinding implements ViewBinding {
  /**
   * The same view bind received, narrowed to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView editLocationMarker;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final Button save;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  private FragmentSightingsMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back,
      @NonNull ImageView editLocationMarker, @NonNull FragmentContainerView map,
      @NonNull Button save, @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.editLocationMarker = editLocationMarker;
    this.map = map;
    this.save = save;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSightingsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout parameters from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSightingsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the parent only supplies layout parameters. When
    // attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_sightings_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSightingsMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a failed lookup breaks out with id naming that view.
    // For example, if map is absent after action_bar, back and editLocationMarker were found, id
    // is R.id.map.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.editLocationMarker;
      ImageView editLocationMarker = ViewBindings.findChildViewById(rootView, id);
      if (editLocationMarker == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentSightingsMapBinding((RelativeLayout) rootView, actionBar, back,
          editLocationMarker, map, save, toolbarTitle);
    }
    // getResourceName renders the missing id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
