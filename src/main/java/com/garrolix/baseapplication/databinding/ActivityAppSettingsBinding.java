/*
 * Turns the settings screen layout into one object holding typed references to its views. Both
 * inflate overloads create the view tree and hand it to bind. bind looks up each required child by
 * id in a fixed order and builds the holder only if every lookup succeeds. If a lookup fails, it
 * throws a NullPointerException naming the first id that was not found. The private constructor
 * sets every reference once, and getRoot exposes the top view, so callers can only obtain an
 * instance through inflate or bind.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
import com.garrolix.baseapplication.util.view.FragmentedButton;

/**
 * Instances can be created only by the static factories below. Because every field is final and
 * the class is final, a binding always points at the same views for its whole life.
 */
public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * The top of the inflated tree is stored privately and typed as LinearLayout. bind casts it to
   * that type, so a layout whose root is any other view class fails with a ClassCastException
   * before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout appLanguageLayout;

  @NonNull
  public final CustomFontTextView appLanguageTitle;

  @NonNull
  public final FragmentedButton appLanguages;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RecyclerView crossPromotionRecyclerView;

  @NonNull
  public final CustomFontTextView crossPromotionTitle;

  @NonNull
  public final LinearLayout crossPromotionsLayout;

  @NonNull
  public final CheckBox endemicsCheckbox;

  @NonNull
  public final ConstraintLayout endemicsLayout;

  @NonNull
  public final CustomFontTextView endemicsTitle;

  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final CheckBox regionMasterToggleCheckbox;

  @NonNull
  public final CustomFontTextView regionMasterToggleName;

  @NonNull
  public final LinearLayout regionsLayout;

  @NonNull
  public final RelativeLayout regionsMasterToggleLayout;

  @NonNull
  public final RecyclerView regionsRecyclerView;

  @NonNull
  public final CustomFontTextView regionsTitle;

  @NonNull
  public final LinearLayout sortLanguageLayout;

  @NonNull
  public final CustomFontTextView sortLanguageTitle;

  @NonNull
  public final LinearLayout speciesStatusLayout;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  @NonNull
  public final CheckBox vagrantsCheckbox;

  @NonNull
  public final ConstraintLayout vagrantsLayout;

  @NonNull
  public final CustomFontTextView vagrantsTitle;

  /**
   * Takes one argument per view, in the same order bind passes them. Adding or removing a view
   * means keeping the field list, this signature and the call in bind in step.
   */
  private ActivityAppSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull LinearLayout appLanguageLayout,
      @NonNull CustomFontTextView appLanguageTitle, @NonNull FragmentedButton appLanguages,
      @NonNull ImageButton back, @NonNull RecyclerView crossPromotionRecyclerView,
      @NonNull CustomFontTextView crossPromotionTitle, @NonNull LinearLayout crossPromotionsLayout,
      @NonNull CheckBox endemicsCheckbox, @NonNull ConstraintLayout endemicsLayout,
      @NonNull CustomFontTextView endemicsTitle, @NonNull RecyclerView languageRecyclerView,
      @NonNull CheckBox regionMasterToggleCheckbox,
      @NonNull CustomFontTextView regionMasterToggleName, @NonNull LinearLayout regionsLayout,
      @NonNull RelativeLayout regionsMasterToggleLayout,
      @NonNull RecyclerView regionsRecyclerView, @NonNull CustomFontTextView regionsTitle,
      @NonNull LinearLayout sortLanguageLayout, @NonNull CustomFontTextView sortLanguageTitle,
      @NonNull LinearLayout speciesStatusLayout, @NonNull AutoResizeTextView toolbarTitle,
      @NonNull CheckBox vagrantsCheckbox, @NonNull ConstraintLayout vagrantsLayout,
      @NonNull CustomFontTextView vagrantsTitle) {
    // Plain assignments with no checks. Non-null values are guaranteed only by bind, which is the
    // sole caller.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appLanguageLayout = appLanguageLayout;
    this.appLanguageTitle = appLanguageTitle;
    this.appLanguages = appLanguages;
    this.back = back;
    this.crossPromotionRecyclerView = crossPromotionRecyclerView;
    this.crossPromotionTitle = crossPromotionTitle;
    this.crossPromotionsLayout = crossPromotionsLayout;
    this.endemicsCheckbox = endemicsCheckbox;
    this.endemicsLayout = endemicsLayout;
    this.endemicsTitle = endemicsTitle;
    this.languageRecyclerView = languageRecyclerView;
    this.regionMasterToggleCheckbox = regionMasterToggleCheckbox;
    this.regionMasterToggleName = regionMasterToggleName;
    this.regionsLayout = regionsLayout;
    this.regionsMasterToggleLayout = regionsMasterToggleLayout;
    this.regionsRecyclerView = regionsRecyclerView;
    this.regionsTitle = regionsTitle;
    this.sortLanguageLayout = sortLanguageLayout;
    this.sortLanguageTitle = sortLanguageTitle;
    this.speciesStatusLayout = speciesStatusLayout;
    this.toolbarTitle = toolbarTitle;
    this.vagrantsCheckbox = vagrantsCheckbox;
    this.vagrantsLayout = vagrantsLayout;
    this.vagrantsTitle = vagrantsTitle;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return type. Callers can pass it straight
   * to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. The resulting root gets no layout params from a
   * container, and the caller must attach it themselves.
   */
  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes LayoutInflater return the layout's own root rather than parent.
    // That root is what bind needs, and parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    // Attaching manually after inflation keeps root as the returned view whether or not it is
    // added. The view is added before binding, so a missing id throws after the view is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the id checks in bind apply to every way of creating this
    // object.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, for example one produced by an activity or another
   * inflater. The tree must contain all twenty-five ids, and its root must be a LinearLayout.
   */
  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // Before every lookup, id is set to the resource id about to be searched. After a break, it
    // therefore names exactly the view that was absent.
    int id;
    // Any failed lookup jumps out of the labelled block and past the return, straight to the error
    // below. This gives one shared failure path instead of twenty-five separate throws.
    missingId: {
      // The lookups run in this fixed order and stop at the first null. If both back and
      // toolbarTitle were missing, only back would be reported.
      id = R.id.action_bar;
      // ViewBindings.findChildViewById searches the tree under rootView for this id. The result is
      // assigned to the declared type through generic inference, so a view of a different class
      // under the same id fails with a ClassCastException instead of returning null.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      // A null result means the current layout variant lacks this view. That is treated as fatal,
      // because every field is declared non-null.
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_language_layout;
      LinearLayout appLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageLayout == null) {
        break missingId;
      }

      id = R.id.appLanguageTitle;
      CustomFontTextView appLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageTitle == null) {
        break missingId;
      }

      id = R.id.appLanguages;
      FragmentedButton appLanguages = ViewBindings.findChildViewById(rootView, id);
      if (appLanguages == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.crossPromotionRecyclerView;
      RecyclerView crossPromotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (crossPromotionRecyclerView == null) {
        break missingId;
      }

      id = R.id.crossPromotionTitle;
      CustomFontTextView crossPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossPromotionTitle == null) {
        break missingId;
      }

      id = R.id.cross_promotions_layout;
      LinearLayout crossPromotionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossPromotionsLayout == null) {
        break missingId;
      }

      id = R.id.endemics_checkbox;
      CheckBox endemicsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (endemicsCheckbox == null) {
        break missingId;
      }

      id = R.id.endemics_layout;
      ConstraintLayout endemicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (endemicsLayout == null) {
        break missingId;
      }

      id = R.id.endemics_title;
      CustomFontTextView endemicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (endemicsTitle == null) {
        break missingId;
      }

      id = R.id.languageRecyclerView;
      RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = R.id.region_master_toggle_checkbox;
      CheckBox regionMasterToggleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (regionMasterToggleCheckbox == null) {
        break missingId;
      }

      id = R.id.region_master_toggle_name;
      CustomFontTextView regionMasterToggleName = ViewBindings.findChildViewById(rootView, id);
      if (regionMasterToggleName == null) {
        break missingId;
      }

      id = R.id.regions_layout;
      LinearLayout regionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionsLayout == null) {
        break missingId;
      }

      id = R.id.regions_master_toggle_layout;
      RelativeLayout regionsMasterToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionsMasterToggleLayout == null) {
        break missingId;
      }

      id = R.id.regionsRecyclerView;
      RecyclerView regionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (regionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.regionsTitle;
      CustomFontTextView regionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionsTitle == null) {
        break missingId;
      }

      id = R.id.sort_language_layout;
      LinearLayout sortLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLanguageLayout == null) {
        break missingId;
      }

      id = R.id.sortLanguageTitle;
      CustomFontTextView sortLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortLanguageTitle == null) {
        break missingId;
      }

      id = R.id.species_status_layout;
      LinearLayout speciesStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (speciesStatusLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vagrants_checkbox;
      CheckBox vagrantsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vagrantsCheckbox == null) {
        break missingId;
      }

      id = R.id.vagrants_layout;
      ConstraintLayout vagrantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vagrantsLayout == null) {
        break missingId;
      }

      id = R.id.vagrants_title;
      CustomFontTextView vagrantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vagrantsTitle == null) {
        break missingId;
      }

      // This line is reached only after all twenty-five lookups have returned non-null views.
      // Arguments must follow the constructor's parameter order exactly, because several
      // neighbouring parameters share a type and a swap would still type-check.
      return new ActivityAppSettingsBinding((LinearLayout) rootView, actionBar, appLanguageLayout,
          appLanguageTitle, appLanguages, back, crossPromotionRecyclerView, crossPromotionTitle,
          crossPromotionsLayout, endemicsCheckbox, endemicsLayout, endemicsTitle,
          languageRecyclerView, regionMasterToggleCheckbox, regionMasterToggleName, regionsLayout,
          regionsMasterToggleLayout, regionsRecyclerView, regionsTitle, sortLanguageLayout,
          sortLanguageTitle, speciesStatusLayout, toolbarTitle, vagrantsCheckbox, vagrantsLayout,
          vagrantsTitle);
    }
    // getResourceName returns the full package:type/entry name, for example
    // package:id/vagrants_title if that view was the one missing. An id unknown to these resources
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals a layout that does not match this binding. It is thrown rather than
    // returning null, so callers never receive a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
