/*
 * Gives typed access to the activity_tfresults layout under a RelativeLayout root. The views are a
 * RelativeLayout action bar, two ImageButtons, two FragmentContainerViews and an
 * AutoResizeTextView. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and pass the root to bind. bind looks up the six ids in a fixed order and builds an instance
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 * The binding only holds references, so any handling of the buttons or the contents of the
 * containers is done by whoever uses these fields.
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

/**
 * All six view fields and the root are final and set once by the private constructor, which only
 * bind calls, and only after every lookup has succeeded.
 */
public final class ActivityTfresultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * actionBar is a RelativeLayout of its own, separate from the RelativeLayout root. Both are held
   * so callers can reach the bar directly.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  /**
   * fragmentTfResults and fragmentTfSpecies share a type, so only their ids and their order in the
   * constructor call keep them from being swapped.
   */
  @NonNull
  public final FragmentContainerView fragmentTfResults;

  @NonNull
  public final FragmentContainerView fragmentTfSpecies;

  @NonNull
  public final ImageButton home;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  /**
   * Parameters follow the field order. The two ImageButton and the two FragmentContainerView
   * parameters would compile even if passed in the wrong order, so the order of the call in bind
   * matters.
   */
  private ActivityTfresultsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back,
      @NonNull FragmentContainerView fragmentTfResults,
      @NonNull FragmentContainerView fragmentTfSpecies, @NonNull ImageButton home,
      @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.fragmentTfResults = fragmentTfResults;
    this.fragmentTfSpecies = fragmentTfSpecies;
    this.home = home;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfresultsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false), so the returned root is detached and has
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the root's layout parameters; the optional addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_tfresults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfresultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is action_bar, back, fragment_tf_results, fragment_tf_species, home, toolbarTitle.
    // For example, if back and home are both missing, id is left at R.id.back, home is never
    // checked, and only back is named.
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

      id = R.id.fragment_tf_results;
      FragmentContainerView fragmentTfResults = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTfResults == null) {
        break missingId;
      }

      id = R.id.fragment_tf_species;
      FragmentContainerView fragmentTfSpecies = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTfSpecies == null) {
        break missingId;
      }

      // This id lookup searches the root's descendants, so a view with id home anywhere inside the
      // layout satisfies it.
      id = R.id.home;
      ImageButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      // This id is spelled toolbarTitle in camel case, unlike the others here; the layout has to
      // keep that exact spelling for the lookup to succeed.
      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a RelativeLayout.
      return new ActivityTfresultsBinding((RelativeLayout) rootView, actionBar, back,
          fragmentTfResults, fragmentTfSpecies, home, toolbarTitle);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
