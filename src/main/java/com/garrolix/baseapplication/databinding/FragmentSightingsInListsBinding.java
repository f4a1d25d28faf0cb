/*
 * Binds the fragment_sightings_in_lists layout's fifteen required child views to final fields,
 * with a ConstraintLayout as the root. Both inflate overloads end in bind, so the lookup rules are
 * the same whether the caller inflates here or binds an existing root. bind searches for each view
 * under that root by resource ID in a fixed order. It builds the binding only when all fifteen are
 * found; otherwise it throws a NullPointerException naming the first missing ID. IDs such as
 * action_bar, back, toolbar and toolbarTitle are also used by the other bindings, and each lookup
 * is confined to the root it is given.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

/**
 * Instances are built only by bind, since the constructor is private. Every field is final, so a
 * binding keeps pointing at the views it was created with.
 */
public final class FragmentSightingsInListsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed through getRoot, whose return
   * type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the matching R.id. Its declared type must match
   * the view's real class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView dropdownIndicator;

  @NonNull
  public final CustomFontTextView exportOptions;

  @NonNull
  public final RelativeLayout listHeader;

  @NonNull
  public final AutoResizeTextView listName;

  @NonNull
  public final CustomFontTextView newSighting;

  @NonNull
  public final RecyclerView sightingNamesRecycler;

  @NonNull
  public final CustomFontTextView sortCurrentUi;

  @NonNull
  public final CustomFontTextView sortDate;

  @NonNull
  public final CustomFontTextView sortGroup;

  @NonNull
  public final CustomFontTextView sortLatin;

  @NonNull
  public final LinearLayout sortToolbar;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  /**
   * Takes the root and the fifteen child views in field order and stores them without checks. It
   * depends on bind to pass only views it has already confirmed are non-null.
   */
  private FragmentSightingsInListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back,
      @NonNull ImageView dropdownIndicator, @NonNull CustomFontTextView exportOptions,
      @NonNull RelativeLayout listHeader, @NonNull AutoResizeTextView listName,
      @NonNull CustomFontTextView newSighting, @NonNull RecyclerView sightingNamesRecycler,
      @NonNull CustomFontTextView sortCurrentUi, @NonNull CustomFontTextView sortDate,
      @NonNull CustomFontTextView sortGroup, @NonNull CustomFontTextView sortLatin,
      @NonNull LinearLayout sortToolbar, @NonNull LinearLayout toolbar,
      @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.dropdownIndicator = dropdownIndicator;
    this.exportOptions = exportOptions;
    this.listHeader = listHeader;
    this.listName = listName;
    this.newSighting = newSighting;
    this.sightingNamesRecycler = sightingNamesRecycler;
    this.sortCurrentUi = sortCurrentUi;
    this.sortDate = sortDate;
    this.sortGroup = sortGroup;
    this.sortLatin = sortLatin;
    this.sortToolbar = sortToolbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSightingsInListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container to build layout params from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSightingsInListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching is
    // decided by the next step.
    View root = inflater.inflate(R.layout.fragment_sightings_in_lists, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all fifteen IDs resolve under the given root and that root is a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentSightingsInListsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is assigned before every lookup, so at a break it still holds the ID that failed. With
      // several views missing, the first in this order wins: if both sort_date and sort_latin are
      // absent, the message names sort_date.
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

      id = R.id.dropdown_indicator;
      ImageView dropdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIndicator == null) {
        break missingId;
      }

      id = R.id.export_options;
      CustomFontTextView exportOptions = ViewBindings.findChildViewById(rootView, id);
      if (exportOptions == null) {
        break missingId;
      }

      id = R.id.list_header;
      RelativeLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listName;
      AutoResizeTextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.new_sighting;
      CustomFontTextView newSighting = ViewBindings.findChildViewById(rootView, id);
      if (newSighting == null) {
        break missingId;
      }

      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      id = R.id.sighting_names_recycler;
      RecyclerView sightingNamesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sightingNamesRecycler == null) {
        break missingId;
      }

      id = R.id.sort_current_ui;
      CustomFontTextView sortCurrentUi = ViewBindings.findChildViewById(rootView, id);
      if (sortCurrentUi == null) {
        break missingId;
      }

      id = R.id.sort_date;
      CustomFontTextView sortDate = ViewBindings.findChildViewById(rootView, id);
      if (sortDate == null) {
        break missingId;
      }

      id = R.id.sort_group;
      CustomFontTextView sortGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.sort_latin;
      CustomFontTextView sortLatin = ViewBindings.findChildViewById(rootView, id);
      if (sortLatin == null) {
        break missingId;
      }

      id = R.id.sort_toolbar;
      LinearLayout sortToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sortToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new FragmentSightingsInListsBinding((ConstraintLayout) rootView, actionBar, back,
          dropdownIndicator, exportOptions, listHeader, listName, newSighting,
          sightingNamesRecycler, sortCurrentUi, sortDate, sortGroup, sortLatin, sortToolbar,
          toolbar, toolbarTitle);
    }
    // The numeric ID is turned into its full resource name, of the form package:id/entry. For
    // example, a missing export_options view gives a message ending in id/export_options.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this NullPointerException instead of a binding with a null field. This happens,
    // for example, when a configuration-specific variant of the layout leaves out one of the
    // fifteen IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
