/*
 * Binds the fragment_compare layout: two FragmentContainerViews for left and right panes, two
 * RecyclerViews, a toolbar, an expand button, three LinearLayout boxes and a toggle label, all
 * under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind
 * resolves ten ids one after another and builds the binding only when all of them are found. At
 * the first id it cannot find it stops and throws with that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;

public final class FragmentCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton compareExpand;

  @NonNull
  public final FragmentContainerView compareLeftFragment;

  @NonNull
  public final RecyclerView compareRecycler;

  @NonNull
  public final FragmentContainerView compareRightFragment;

  @NonNull
  public final RelativeLayout compareToolbar;

  @NonNull
  public final LinearLayout leftBox;

  @NonNull
  public final LinearLayout rightBox;

  @NonNull
  public final LinearLayout toggleBox;

  @NonNull
  public final RecyclerView toggleRecycler;

  @NonNull
  public final AutoResizeTextView toggleText;

  /**
   * The constructor is private and called only from bind after every lookup has succeeded, so each
   * public field of a binding is non-null.
   */
  private FragmentCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton compareExpand, @NonNull FragmentContainerView compareLeftFragment,
      @NonNull RecyclerView compareRecycler, @NonNull FragmentContainerView compareRightFragment,
      @NonNull RelativeLayout compareToolbar, @NonNull LinearLayout leftBox,
      @NonNull LinearLayout rightBox, @NonNull LinearLayout toggleBox,
      @NonNull RecyclerView toggleRecycler, @NonNull AutoResizeTextView toggleText) {
    this.rootView = rootView;
    this.compareExpand = compareExpand;
    this.compareLeftFragment = compareLeftFragment;
    this.compareRecycler = compareRecycler;
    this.compareRightFragment = compareRightFragment;
    this.compareToolbar = compareToolbar;
    this.leftBox = leftBox;
    this.rightBox = rightBox;
    this.toggleBox = toggleBox;
    this.toggleRecycler = toggleRecycler;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it only derives layout params from parent; attaching happens in
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so breaking out of this labelled block leaves id
    // naming the first view that was not found.
    missingId: {
      // Lookups run in alphabetical order of id name, from compare_expand to toggle_text, which
      // fixes which absent view is reported when several are missing.
      id = R.id.compare_expand;
      ImageButton compareExpand = ViewBindings.findChildViewById(rootView, id);
      if (compareExpand == null) {
        break missingId;
      }

      // The fragment container views are only looked up and stored here; nothing in bind places
      // fragments in them.
      id = R.id.compare_left_fragment;
      FragmentContainerView compareLeftFragment = ViewBindings.findChildViewById(rootView, id);
      if (compareLeftFragment == null) {
        break missingId;
      }

      id = R.id.compare_recycler;
      RecyclerView compareRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compareRecycler == null) {
        break missingId;
      }

      id = R.id.compare_right_fragment;
      FragmentContainerView compareRightFragment = ViewBindings.findChildViewById(rootView, id);
      if (compareRightFragment == null) {
        break missingId;
      }

      id = R.id.compare_toolbar;
      RelativeLayout compareToolbar = ViewBindings.findChildViewById(rootView, id);
      if (compareToolbar == null) {
        break missingId;
      }

      id = R.id.left_box;
      LinearLayout leftBox = ViewBindings.findChildViewById(rootView, id);
      if (leftBox == null) {
        break missingId;
      }

      id = R.id.right_box;
      LinearLayout rightBox = ViewBindings.findChildViewById(rootView, id);
      if (rightBox == null) {
        break missingId;
      }

      id = R.id.toggle_box;
      LinearLayout toggleBox = ViewBindings.findChildViewById(rootView, id);
      if (toggleBox == null) {
        break missingId;
      }

      id = R.id.toggle_recycler;
      RecyclerView toggleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toggleRecycler == null) {
        break missingId;
      }

      id = R.id.toggle_text;
      AutoResizeTextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only after all ten lookups succeed.
      return new FragmentCompareBinding((ConstraintLayout) rootView, compareExpand,
          compareLeftFragment, compareRecycler, compareRightFragment, compareToolbar, leftBox,
          rightBox, toggleBox, toggleRecycler, toggleText);
    }
    // Example: if compare_expand and compare_left_fragment are found but both compare_recycler and
    // toggle_text are absent, the loop stops at compare_recycler, so the message ends in
    // id/compare_recycler and the later lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
