/*
 * Binds activity_main, whose DrawerLayout root holds a Toolbar, twelve ImageButtons, LinearLayout
 * boxes, status views, a FragmentContainerView, a NavigationView and a RecyclerView. inflate
 * creates the tree and defers to bind. bind walks the required ids in a fixed order, keeps each
 * found view in a local, and builds the binding only after the last lookup. A missing id stops the
 * walk at once and becomes a NullPointerException naming it, so a partially filled binding is
 * never returned.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

/**
 * Holds the views of activity_main, a drawer root with twenty-five required child views; bind
 * throws on the first one absent, so a layout variant must carry every id below.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout. It is kept private and exposed through getRoot with
   * the narrowed DrawerLayout type.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The eleven action fields from actionAiFunctions through actionSightings are all ImageButtons,
   * found by snake_case ids such as action_ai_functions.
   */
  @NonNull
  public final ImageButton actionAiFunctions;

  @NonNull
  public final ImageButton actionAroundMe;

  @NonNull
  public final ImageButton actionBack;

  @NonNull
  public final ImageButton actionCompare;

  /**
   * Bound from action_compare_expand, whereas activity_list fills a field of the same name from
   * the camelCase id actionCompareExpand. The two are different R.id constants.
   */
  @NonNull
  public final ImageButton actionCompareExpand;

  @NonNull
  public final ImageButton actionGallery;

  @NonNull
  public final ImageButton actionGroup;

  @NonNull
  public final ImageButton actionIdentify;

  @NonNull
  public final ImageButton actionList;

  @NonNull
  public final ImageButton actionSearch;

  @NonNull
  public final ImageButton actionSightings;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final ImageView companyLogo;

  /**
   * Bound from compare_clear, whereas activity_list uses the id compareClear.
   */
  @NonNull
  public final ImageButton compareClear;

  @NonNull
  public final LinearLayout connectStatusBlock;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView deviceConnectedStatusIcon;

  /**
   * Typed as AutoResizeTextView, so the view under deviceConnectedStatusShort must be that class
   * or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoResizeTextView deviceConnectedStatusShort;

  /**
   * Not a child lookup: bind fills this with the root itself, so drawerLayout and getRoot() return
   * the same instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final LinearLayout fragmentMainBox;

  @NonNull
  public final LinearLayout fragmentRightBox;

  @NonNull
  public final RecyclerView navRecycler;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the AutoResizeTextView title in activity_list, this one is a plain CustomFontTextView
   * found by toolbar_title.
   */
  @NonNull
  public final CustomFontTextView toolbarTitle;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton actionAiFunctions, @NonNull ImageButton actionAroundMe,
      @NonNull ImageButton actionBack, @NonNull ImageButton actionCompare,
      @NonNull ImageButton actionCompareExpand, @NonNull ImageButton actionGallery,
      @NonNull ImageButton actionGroup, @NonNull ImageButton actionIdentify,
      @NonNull ImageButton actionList, @NonNull ImageButton actionSearch,
      @NonNull ImageButton actionSightings, @NonNull LinearLayout bottomToolbar,
      @NonNull ImageView companyLogo, @NonNull ImageButton compareClear,
      @NonNull LinearLayout connectStatusBlock, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView deviceConnectedStatusIcon,
      @NonNull AutoResizeTextView deviceConnectedStatusShort, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView fragment, @NonNull LinearLayout fragmentMainBox,
      @NonNull LinearLayout fragmentRightBox, @NonNull RecyclerView navRecycler,
      @NonNull NavigationView navView, @NonNull Toolbar toolbar,
      @NonNull CustomFontTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionAiFunctions = actionAiFunctions;
    this.actionAroundMe = actionAroundMe;
    this.actionBack = actionBack;
    this.actionCompare = actionCompare;
    this.actionCompareExpand = actionCompareExpand;
    this.actionGallery = actionGallery;
    this.actionGroup = actionGroup;
    this.actionIdentify = actionIdentify;
    this.actionList = actionList;
    this.actionSearch = actionSearch;
    this.actionSightings = actionSightings;
    this.bottomToolbar = bottomToolbar;
    this.companyLogo = companyLogo;
    this.compareClear = compareClear;
    this.connectStatusBlock = connectStatusBlock;
    this.constraintLayout = constraintLayout;
    this.deviceConnectedStatusIcon = deviceConnectedStatusIcon;
    this.deviceConnectedStatusShort = deviceConnectedStatusShort;
    this.drawerLayout = drawerLayout;
    this.fragment = fragment;
    this.fragmentMainBox = fragmentMainBox;
    this.fragmentRightBox = fragmentRightBox;
    this.navRecycler = navRecycler;
    this.navView = navView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the root as a DrawerLayout, narrowing the View return type declared by
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the DrawerLayout root that bind casts, not
    // the parent. parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is inflated here; the caller owns the tree. The tree must have a DrawerLayout root and
   * contain all twenty-five ids.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed,
      // and the throw at the end reads it.
      id = R.id.action_ai_functions;
      // findChildViewById returns null when no view below the root has this id. A view of another
      // class under the id fails the implicit cast with ClassCastException rather than reaching
      // the break.
      ImageButton actionAiFunctions = ViewBindings.findChildViewById(rootView, id);
      if (actionAiFunctions == null) {
        break missingId;
      }

      id = R.id.action_around_me;
      ImageButton actionAroundMe = ViewBindings.findChildViewById(rootView, id);
      if (actionAroundMe == null) {
        break missingId;
      }

      id = R.id.action_back;
      ImageButton actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_compare;
      ImageButton actionCompare = ViewBindings.findChildViewById(rootView, id);
      if (actionCompare == null) {
        break missingId;
      }

      id = R.id.action_compare_expand;
      ImageButton actionCompareExpand = ViewBindings.findChildViewById(rootView, id);
      if (actionCompareExpand == null) {
        break missingId;
      }

      id = R.id.action_gallery;
      ImageButton actionGallery = ViewBindings.findChildViewById(rootView, id);
      if (actionGallery == null) {
        break missingId;
      }

      id = R.id.action_group;
      ImageButton actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.action_identify;
      ImageButton actionIdentify = ViewBindings.findChildViewById(rootView, id);
      if (actionIdentify == null) {
        break missingId;
      }

      id = R.id.action_list;
      ImageButton actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.action_search;
      ImageButton actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.action_sightings;
      ImageButton actionSightings = ViewBindings.findChildViewById(rootView, id);
      if (actionSightings == null) {
        break missingId;
      }

      // bottomToolbar uses a camelCase id while the action buttons above use snake_case. The
      // constant name must match the layout exactly.
      id = R.id.bottomToolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.compare_clear;
      ImageButton compareClear = ViewBindings.findChildViewById(rootView, id);
      if (compareClear == null) {
        break missingId;
      }

      id = R.id.connectStatusBlock;
      LinearLayout connectStatusBlock = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusBlock == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.deviceConnectedStatusIcon;
      ImageView deviceConnectedStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectedStatusIcon == null) {
        break missingId;
      }

      id = R.id.deviceConnectedStatusShort;
      AutoResizeTextView deviceConnectedStatusShort = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectedStatusShort == null) {
        break missingId;
      }

      // The root is taken without a lookup, so this step cannot break out. A root of another class
      // throws ClassCastException here, and the remaining lookups are skipped.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.fragment_main_box;
      LinearLayout fragmentMainBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainBox == null) {
        break missingId;
      }

      id = R.id.fragment_right_box;
      LinearLayout fragmentRightBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRightBox == null) {
        break missingId;
      }

      id = R.id.navRecycler;
      RecyclerView navRecycler = ViewBindings.findChildViewById(rootView, id);
      if (navRecycler == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is toolbar_title here, not toolbarTitle as on most other screens.
      id = R.id.toolbar_title;
      CustomFontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast repeats the one already made for drawerLayout, so it cannot fail at this point.
      return new ActivityMainBinding((DrawerLayout) rootView, actionAiFunctions, actionAroundMe,
          actionBack, actionCompare, actionCompareExpand, actionGallery, actionGroup,
          actionIdentify, actionList, actionSearch, actionSightings, bottomToolbar, companyLogo,
          compareClear, connectStatusBlock, constraintLayout, deviceConnectedStatusIcon,
          deviceConnectedStatusShort, drawerLayout, fragment, fragmentMainBox, fragmentRightBox,
          navRecycler, navView, toolbar, toolbarTitle);
    }
    // For example, if all ids up to toolbar are present but nav_view is absent, id is
    // R.id.nav_view and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
