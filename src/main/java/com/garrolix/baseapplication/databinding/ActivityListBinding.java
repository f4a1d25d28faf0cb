/*
 * Binds activity_list: a RelativeLayout root carrying a RelativeLayout bar, four ImageButtons, a
 * FragmentContainerView and an AutoResizeTextView title. Instances come only from bind, reached
 * directly or through inflate. bind returns a binding only when all seven children exist;
 * otherwise it throws a NullPointerException naming the first missing id in lookup order.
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

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Looked up by the camelCase id actionCompareExpand. activity_main binds a field of the same
   * name from action_compare_expand, so the two are different R.id constants, and code shared
   * between the screens cannot assume one id.
   */
  @NonNull
  public final ImageButton actionCompareExpand;

  @NonNull
  public final ImageButton back;

  /**
   * Likewise bound from the camelCase id compareClear, not the compare_clear id that activity_main
   * uses.
   */
  @NonNull
  public final ImageButton compareClear;

  @NonNull
  public final ImageButton compareSwitch;

  /**
   * Only the container view is held; any fragment placed in it is not part of this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentList;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  private ActivityListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton actionCompareExpand,
      @NonNull ImageButton back, @NonNull ImageButton compareClear,
      @NonNull ImageButton compareSwitch, @NonNull FragmentContainerView fragmentList,
      @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionCompareExpand = actionCompareExpand;
    this.back = back;
    this.compareClear = compareClear;
    this.compareSwitch = compareSwitch;
    this.fragmentList = fragmentList;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater generates no layout params for the root and nothing gets
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which bind needs, rather
    // than the parent. parent, when given, contributes only layout params.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. With several views missing, the message names the earliest one:
    // if both back and fragment_list are absent, it reports back and stops.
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

      id = R.id.fragment_list;
      FragmentContainerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // The title uses the id toolbarTitle and the AutoResizeTextView type. A view of another
      // class under this id fails the cast at this assignment.
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded. The root cast requires the layout's top
      // element to be a RelativeLayout.
      return new ActivityListBinding((RelativeLayout) rootView, actionBar, actionCompareExpand,
          back, compareClear, compareSwitch, fragmentList, toolbarTitle);
    }
    // Only reached through a break. id holds the failed view's id, and getResourceName converts it
    // to the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
