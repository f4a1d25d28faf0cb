/*
 * Binds the fragment_search layout, exposing its ConstraintLayout root and six child views: an
 * action bar, a back button, a MaterialSearchBar, two CustomFontTextViews and an
 * AutoResizeTextView title. inflate builds the tree and passes it to bind. bind finds each id in
 * turn under the root, jumps to a NullPointerException naming the first missing id, and otherwise
 * passes all six views to the private constructor, which stores them unchanged.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  /**
   * Only stored; this binding sets no listeners or text on the search bar.
   */
  @NonNull
  public final MaterialSearchBar searchBar;

  /**
   * searchInstruction and searchResults share a type, so in the constructor call only their order
   * tells them apart; swapping them compiles but wires the wrong views.
   */
  @NonNull
  public final CustomFontTextView searchInstruction;

  @NonNull
  public final CustomFontTextView searchResults;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back,
      @NonNull MaterialSearchBar searchBar, @NonNull CustomFontTextView searchInstruction,
      @NonNull CustomFontTextView searchResults, @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.searchBar = searchBar;
    this.searchInstruction = searchInstruction;
    this.searchResults = searchResults;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout params; attaching is done below, so the value
    // handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The ids used here come from the app-wide R class, so R.id.back and R.id.toolbarTitle are
      // the same ints that FragmentMonographBinding looks up in its own layout.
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

      id = R.id.searchBar;
      MaterialSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchInstruction;
      CustomFontTextView searchInstruction = ViewBindings.findChildViewById(rootView, id);
      if (searchInstruction == null) {
        break missingId;
      }

      id = R.id.searchResults;
      CustomFontTextView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // The last lookup; reaching the return below means all six views were found.
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every child lookup, so a root of
      // another type throws ClassCastException here.
      return new FragmentSearchBinding((ConstraintLayout) rootView, actionBar, back, searchBar,
          searchInstruction, searchResults, toolbarTitle);
    }
    // The message uses the resource name, not the raw int, and reports only the first missing id,
    // so fixing one missing view may expose the next on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
