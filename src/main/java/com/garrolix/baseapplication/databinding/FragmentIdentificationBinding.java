/*
 * Binds the fragment_identification layout to a typed holder whose root is a LinearLayout.
 * Inflating builds the view tree and passes it to bind, which resolves each view by id in field
 * order and only then calls the private constructor, so a partly filled instance never exists.
 * Several views use the project's own AutoResizeTextView and CustomFontTextView classes, and three
 * RecyclerViews sit under the same root. After construction the holder is read-only: callers reach
 * views through the public fields and the tree through getRoot.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

/**
 * Binding for fragment_identification, with a LinearLayout root. All twelve views are required
 * and non-null once built.
 */
public final class FragmentIdentificationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return it without a cast by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button btReset;

  @NonNull
  public final ImageView btnIdentifyClear;

  @NonNull
  public final CustomFontTextView btnIdentifyDone;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final LinearLayout layoutMissingRegions;

  @NonNull
  public final RecyclerView rvIdResults;

  @NonNull
  public final RecyclerView rvSelectedTags;

  @NonNull
  public final RecyclerView rvTagGroups;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  @NonNull
  public final CustomFontTextView txtMissingRegions;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded; the arguments
   * follow the field order.
   */
  private FragmentIdentificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back, @NonNull Button btReset,
      @NonNull ImageView btnIdentifyClear, @NonNull CustomFontTextView btnIdentifyDone,
      @NonNull Button btnSettings, @NonNull LinearLayout layoutMissingRegions,
      @NonNull RecyclerView rvIdResults, @NonNull RecyclerView rvSelectedTags,
      @NonNull RecyclerView rvTagGroups, @NonNull AutoResizeTextView toolbarTitle,
      @NonNull CustomFontTextView txtMissingRegions) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.btReset = btReset;
    this.btnIdentifyClear = btnIdentifyClear;
    this.btnIdentifyDone = btnIdentifyDone;
    this.btnSettings = btnSettings;
    this.layoutMissingRegions = layoutMissingRegions;
    this.rvIdResults = rvIdResults;
    this.rvSelectedTags = rvSelectedTags;
    this.rvTagGroups = rvTagGroups;
    this.toolbarTitle = toolbarTitle;
    this.txtMissingRegions = txtMissingRegions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its LayoutParams be generated for the root while the
    // inflater still returns the root. Attaching by hand afterwards keeps that return value, and
    // it requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checks run in a fixed order. If both bt_reset and rv_tag_groups are absent, the block
      // exits at bt_reset and only that name appears in the message.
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

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.btn_identify_clear;
      ImageView btnIdentifyClear = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentifyClear == null) {
        break missingId;
      }

      id = R.id.btn_identify_done;
      // The generic lookup infers the target type, so a view with this id that is not a
      // CustomFontTextView throws ClassCastException here instead of being reported as missing.
      CustomFontTextView btnIdentifyDone = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentifyDone == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.layout_missing_regions;
      LinearLayout layoutMissingRegions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMissingRegions == null) {
        break missingId;
      }

      id = R.id.rv_id_results;
      RecyclerView rvIdResults = ViewBindings.findChildViewById(rootView, id);
      if (rvIdResults == null) {
        break missingId;
      }

      id = R.id.rv_selected_tags;
      RecyclerView rvSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTags == null) {
        break missingId;
      }

      id = R.id.rv_tag_groups;
      RecyclerView rvTagGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvTagGroups == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_missing_regions;
      CustomFontTextView txtMissingRegions = ViewBindings.findChildViewById(rootView, id);
      if (txtMissingRegions == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though all
      // children were found.
      return new FragmentIdentificationBinding((LinearLayout) rootView, actionBar, back, btReset,
          btnIdentifyClear, btnIdentifyDone, btnSettings, layoutMissingRegions, rvIdResults,
          rvSelectedTags, rvTagGroups, toolbarTitle, txtMissingRegions);
    }
    // id still holds the failed lookup's value because break skips every later assignment, and
    // getResourceName turns it into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
