/*
 * Binds activity_in_app_products: a ConstraintLayout root with a RelativeLayout bar, a back
 * ImageButton, a RecyclerView, a Button and an AutoResizeTextView title. inflate creates the tree
 * and delegates to bind. bind resolves the five children in declaration order and constructs the
 * binding only after every one is found; otherwise it reports the first missing id.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;

public final class ActivityInAppProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button restorePurchases;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The fields are final and are never reassigned.
   */
  private ActivityInAppProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back,
      @NonNull RecyclerView recyclerView, @NonNull Button restorePurchases,
      @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.recyclerView = recyclerView;
    this.restorePurchases = restorePurchases;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to build the root's layout params and returns the
    // inflated root itself. The explicit addView below does any attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_in_app_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id still naming that
    // view. For example, if action_bar and back exist but recycler_view does not, the block exits
    // with id equal to R.id.recycler_view, and restore_purchases and toolbarTitle are never
    // searched.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById is generic, so its result is cast to RelativeLayout at this assignment.
      // A view carrying this id but of another class throws ClassCastException instead of yielding
      // null.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restore_purchases;
      Button restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityInAppProductsBinding((ConstraintLayout) rootView, actionBar, back,
          recyclerView, restorePurchases, toolbarTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
