/*
 * Binds the views of the fragment_sighting_add layout to typed, final fields so callers can reach
 * them without their own findViewById calls. Both inflate overloads end in bind, and callers can
 * also call bind directly with a root they inflated themselves. bind looks up thirty required
 * child views by resource ID and passes them, with the root, to the private constructor. If any
 * lookup fails, no binding is built and bind throws, so every field of a returned instance is
 * non-null. The root must be a LinearLayout, and getRoot hands it back for callers that need the
 * whole view tree.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;
import com.garrolix.baseapplication.util.view.FragmentedButton;

/**
 * The constructor is private, so instances come only from bind. All state is final and set once,
 * so a binding always points at the same views it was built with.
 */
public final class FragmentSightingAddBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, whose return type
   * is narrowed from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child view bind found under the matching R.id. The declared type
   * must match the view's real class, because the generic lookup result is cast when it is
   * assigned in bind. A mismatch fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final CustomFontTextView btnSave;

  @NonNull
  public final RelativeLayout btnSightaddEnterSpecies;

  @NonNull
  public final Button btnSightaddTimeChange;

  @NonNull
  public final Button btnSightaddTimeNow;

  @NonNull
  public final ImageButton btnSightaddViewMap;

  @NonNull
  public final LinearLayout dropdownLayout;

  @NonNull
  public final Button dropdownList;

  @NonNull
  public final Button editImages;

  @NonNull
  public final EditText editTextSightaddNote;

  @NonNull
  public final EditText editTextSightaddNum;

  @NonNull
  public final FragmentedButton fbtnSightaddNum;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final ListView paramsListview;

  @NonNull
  public final LinearLayout sightingMainLayout;

  @NonNull
  public final LinearLayout sightingParamsLayout;

  @NonNull
  public final CustomFontTextView textEnterSpecies;

  @NonNull
  public final CustomFontTextView textImages;

  @NonNull
  public final CustomFontTextView textSightaddAddress;

  @NonNull
  public final CustomFontTextView textSightaddLocation;

  @NonNull
  public final CustomFontTextView textSightaddName1;

  @NonNull
  public final CustomFontTextView textSightaddName2;

  @NonNull
  public final CustomFontTextView textSightaddName3;

  @NonNull
  public final CustomFontTextView textSightaddTLocation;

  @NonNull
  public final CustomFontTextView textSightaddTNote;

  @NonNull
  public final CustomFontTextView textSightaddTdatetime;

  @NonNull
  public final AutoResizeTextView textSightaddTime;

  @NonNull
  public final CustomFontTextView textSightaddTnum;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  /**
   * Takes the root and the thirty child views in field order and only stores them, with no checks.
   * It relies on bind to pass views that are all non-null.
   */
  private FragmentSightingAddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton back,
      @NonNull CustomFontTextView btnSave, @NonNull RelativeLayout btnSightaddEnterSpecies,
      @NonNull Button btnSightaddTimeChange, @NonNull Button btnSightaddTimeNow,
      @NonNull ImageButton btnSightaddViewMap, @NonNull LinearLayout dropdownLayout,
      @NonNull Button dropdownList, @NonNull Button editImages,
      @NonNull EditText editTextSightaddNote, @NonNull EditText editTextSightaddNum,
      @NonNull FragmentedButton fbtnSightaddNum, @NonNull RecyclerView imageRecyclerView,
      @NonNull ListView paramsListview, @NonNull LinearLayout sightingMainLayout,
      @NonNull LinearLayout sightingParamsLayout,
      @NonNull CustomFontTextView textEnterSpecies, @NonNull CustomFontTextView textImages,
      @NonNull CustomFontTextView textSightaddAddress,
      @NonNull CustomFontTextView textSightaddLocation,
      @NonNull CustomFontTextView textSightaddName1,
      @NonNull CustomFontTextView textSightaddName2,
      @NonNull CustomFontTextView textSightaddName3,
      @NonNull CustomFontTextView textSightaddTLocation,
      @NonNull CustomFontTextView textSightaddTNote,
      @NonNull CustomFontTextView textSightaddTdatetime,
      @NonNull AutoResizeTextView textSightaddTime,
      @NonNull CustomFontTextView textSightaddTnum,
      @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.btnSave = btnSave;
    this.btnSightaddEnterSpecies = btnSightaddEnterSpecies;
    this.btnSightaddTimeChange = btnSightaddTimeChange;
    this.btnSightaddTimeNow = btnSightaddTimeNow;
    this.btnSightaddViewMap = btnSightaddViewMap;
    this.dropdownLayout = dropdownLayout;
    this.dropdownList = dropdownList;
    this.editImages = editImages;
    this.editTextSightaddNote = editTextSightaddNote;
    this.editTextSightaddNum = editTextSightaddNum;
    this.fbtnSightaddNum = fbtnSightaddNum;
    this.imageRecyclerView = imageRecyclerView;
    this.paramsListview = paramsListview;
    this.sightingMainLayout = sightingMainLayout;
    this.sightingParamsLayout = sightingParamsLayout;
    this.textEnterSpecies = textEnterSpecies;
    this.textImages = textImages;
    this.textSightaddAddress = textSightaddAddress;
    this.textSightaddLocation = textSightaddLocation;
    this.textSightaddName1 = textSightaddName1;
    this.textSightaddName2 = textSightaddName2;
    this.textSightaddName3 = textSightaddName3;
    this.textSightaddTLocation = textSightaddTLocation;
    this.textSightaddTNote = textSightaddTNote;
    this.textSightaddTdatetime = textSightaddTdatetime;
    this.textSightaddTime = textSightaddTime;
    this.textSightaddTnum = textSightaddTnum;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same root instance on every call; callers use it to place the whole inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflater has no container to
   * build layout params for the root, and the result is left detached.
   */
  @NonNull
  public static FragmentSightingAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSightingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // suited to that parent while leaving the view detached. Attaching is done separately below,
    // so the same bind call runs either way.
    View root = inflater.inflate(R.layout.fragment_sighting_add, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. A
    // false value leaves attaching to the caller, such as a fragment container that adds the view
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a root already inflated from this layout. It succeeds only when all
   * thirty IDs resolve under that root and the root is a LinearLayout.
   */
  @NonNull
  public static FragmentSightingAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // The labelled block lets a failed lookup skip the return and fall through to the throw below,
    // with id still holding the ID that failed. The label shares the name missingId with the local
    // String declared after it; Java keeps labels in a separate namespace, so the two do not
    // clash.
    missingId: {
      // id is set just before each lookup, so at a break it names the view that was just searched
      // for. If several views are missing, only the first in this order is reported: if both back
      // and btn_save are absent, the message names back.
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

      id = R.id.btn_save;
      CustomFontTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_sightadd_enter_species;
      RelativeLayout btnSightaddEnterSpecies = ViewBindings.findChildViewById(rootView, id);
      if (btnSightaddEnterSpecies == null) {
        break missingId;
      }

      id = R.id.btn_sightadd_time_change;
      Button btnSightaddTimeChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSightaddTimeChange == null) {
        break missingId;
      }

      id = R.id.btn_sightadd_time_now;
      Button btnSightaddTimeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSightaddTimeNow == null) {
        break missingId;
      }

      id = R.id.btn_sightadd_view_map;
      ImageButton btnSightaddViewMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSightaddViewMap == null) {
        break missingId;
      }

      id = R.id.dropdown_layout;
      LinearLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = R.id.dropdown_list;
      Button dropdownList = ViewBindings.findChildViewById(rootView, id);
      if (dropdownList == null) {
        break missingId;
      }

      id = R.id.edit_images;
      Button editImages = ViewBindings.findChildViewById(rootView, id);
      if (editImages == null) {
        break missingId;
      }

      id = R.id.editText_sightadd_note;
      EditText editTextSightaddNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextSightaddNote == null) {
        break missingId;
      }

      id = R.id.editText_sightadd_num;
      EditText editTextSightaddNum = ViewBindings.findChildViewById(rootView, id);
      if (editTextSightaddNum == null) {
        break missingId;
      }

      id = R.id.fbtn_sightadd_num;
      FragmentedButton fbtnSightaddNum = ViewBindings.findChildViewById(rootView, id);
      if (fbtnSightaddNum == null) {
        break missingId;
      }

      // The RecyclerView and ListView are only located here. The binding gives them no adapter or
      // layout manager, so the caller must set those up.
      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.paramsListview;
      ListView paramsListview = ViewBindings.findChildViewById(rootView, id);
      if (paramsListview == null) {
        break missingId;
      }

      id = R.id.sighting_main_layout;
      LinearLayout sightingMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (sightingMainLayout == null) {
        break missingId;
      }

      id = R.id.sightingParamsLayout;
      LinearLayout sightingParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sightingParamsLayout == null) {
        break missingId;
      }

      id = R.id.text_enter_species;
      CustomFontTextView textEnterSpecies = ViewBindings.findChildViewById(rootView, id);
      if (textEnterSpecies == null) {
        break missingId;
      }

      id = R.id.text_images;
      CustomFontTextView textImages = ViewBindings.findChildViewById(rootView, id);
      if (textImages == null) {
        break missingId;
      }

      id = R.id.text_sightadd_address;
      CustomFontTextView textSightaddAddress = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddAddress == null) {
        break missingId;
      }

      id = R.id.text_sightadd_location;
      CustomFontTextView textSightaddLocation = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddLocation == null) {
        break missingId;
      }

      id = R.id.text_sightadd_name1;
      CustomFontTextView textSightaddName1 = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddName1 == null) {
        break missingId;
      }

      id = R.id.text_sightadd_name2;
      CustomFontTextView textSightaddName2 = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddName2 == null) {
        break missingId;
      }

      id = R.id.text_sightadd_name3;
      CustomFontTextView textSightaddName3 = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddName3 == null) {
        break missingId;
      }

      id = R.id.text_sightadd_tLocation;
      CustomFontTextView textSightaddTLocation = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddTLocation == null) {
        break missingId;
      }

      id = R.id.text_sightadd_tNote;
      CustomFontTextView textSightaddTNote = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddTNote == null) {
        break missingId;
      }

      id = R.id.text_sightadd_tdatetime;
      CustomFontTextView textSightaddTdatetime = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddTdatetime == null) {
        break missingId;
      }

      id = R.id.text_sightadd_time;
      AutoResizeTextView textSightaddTime = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddTime == null) {
        break missingId;
      }

      id = R.id.text_sightadd_tnum;
      CustomFontTextView textSightaddTnum = ViewBindings.findChildViewById(rootView, id);
      if (textSightaddTnum == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The cast throws ClassCastException if the
      // root view is not a LinearLayout, for example if the layout's top element were changed to
      // another container type.
      return new FragmentSightingAddBinding((LinearLayout) rootView, actionBar, back, btnSave,
          btnSightaddEnterSpecies, btnSightaddTimeChange, btnSightaddTimeNow, btnSightaddViewMap,
          dropdownLayout, dropdownList, editImages, editTextSightaddNote, editTextSightaddNum,
          fbtnSightaddNum, imageRecyclerView, paramsListview, sightingMainLayout,
          sightingParamsLayout, textEnterSpecies, textImages, textSightaddAddress,
          textSightaddLocation, textSightaddName1, textSightaddName2, textSightaddName3,
          textSightaddTLocation, textSightaddTNote, textSightaddTdatetime, textSightaddTime,
          textSightaddTnum, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry. For example, a missing back view gives a message ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this NullPointerException, not a null field, when a layout lacks a required
    // view. This includes a configuration-specific variant of the layout that omits any one of the
    // thirty IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
