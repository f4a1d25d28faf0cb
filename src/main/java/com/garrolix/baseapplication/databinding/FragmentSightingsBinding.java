/*
 * Binds the fragment_sightings layout's eight required child views to final fields, with a
 * ConstraintLayout as the root. Both inflate overloads end in bind, which looks each view up by
 * resource ID in a fixed order. bind then either builds the binding through the private
 * constructor or throws, naming the first ID it could not find, so a returned binding never has a
 * null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class FragmentSightingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout. getRoot returns this narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final CustomFontTextView dateSort;

  @NonNull
  public final CustomFontTextView langSort;

  @NonNull
  public final RecyclerView listNamesRecylcler;

  @NonNull
  public final CustomFontTextView newList;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  private FragmentSightingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back,
      @NonNull CustomFontTextView dateSort, @NonNull CustomFontTextView langSort,
      @NonNull RecyclerView listNamesRecylcler, @NonNull CustomFontTextView newList,
      @NonNull LinearLayout toolbar, @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.dateSort = dateSort;
    this.langSort = langSort;
    this.listNamesRecylcler = listNamesRecylcler;
    this.newList = newList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSightingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSightingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build fitting layout params; attaching happens
    // in the next step when asked.
    View root = inflater.inflate(R.layout.fragment_sightings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSightingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The ID is recorded before each lookup, so a break reports exactly the view just searched
      // for. With several views missing, the one reported is the first in this order, starting
      // with action_bar.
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

      id = R.id.date_sort;
      CustomFontTextView dateSort = ViewBindings.findChildViewById(rootView, id);
      if (dateSort == null) {
        break missingId;
      }

      id = R.id.lang_sort;
      CustomFontTextView langSort = ViewBindings.findChildViewById(rootView, id);
      if (langSort == null) {
        break missingId;
      }

      id = R.id.list_names_recylcler;
      RecyclerView listNamesRecylcler = ViewBindings.findChildViewById(rootView, id);
      if (listNamesRecylcler == null) {
        break missingId;
      }

      id = R.id.new_list;
      CustomFontTextView newList = ViewBindings.findChildViewById(rootView, id);
      if (newList == null) {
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

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new FragmentSightingsBinding((ConstraintLayout) rootView, actionBar, back, dateSort,
          langSort, listNamesRecylcler, newList, toolbar, toolbarTitle);
    }
    // The numeric ID is resolved to its full name, such as package:id/date_sort, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
