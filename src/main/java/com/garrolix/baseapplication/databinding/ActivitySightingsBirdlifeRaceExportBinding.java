/*
 * Gives typed access to every view of the activity_sightings_birdlife_race_export layout under a
 * RelativeLayout root. The views are seven EditText inputs, two CheckBoxes, five Buttons, one
 * LinearLayout and thirteen CustomFontTextView views, 28 in all. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the 28 ids one by one and builds an instance
 * only when all are present; otherwise it throws, naming the first missing id. Nothing is stored
 * apart from these references, so reading or changing the form's contents happens through the
 * views themselves.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

/**
 * Every field is final and set only by the private constructor, which bind calls after all lookups
 * have succeeded. An instance therefore never exposes a null view.
 */
public final class ActivitySightingsBirdlifeRaceExportBinding implements ViewBinding {
  /**
   * This is kept private and exposed only through getRoot, which is typed as RelativeLayout to
   * match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cancelAction, exportAction, fePlaceOfSighting, fePrivatePolicy and feSalutationInputButton are
   * the five Button fields. Each is required by bind.
   */
  @NonNull
  public final Button cancelAction;

  @NonNull
  public final Button exportAction;

  /**
   * Thirteen fields share the CustomFontTextView type: exportTitlePlain, feSalutationLabel and
   * every field whose name ends in Title. Because they share a type, only their ids and their
   * positions in the constructor call keep them apart.
   */
  @NonNull
  public final CustomFontTextView exportTitlePlain;

  /**
   * feCity, feEmailCompleteNabu, feFirstName, feLastName, feStreet, feStreetNr and feZipcode are
   * the seven EditText fields. Any text they hold lives in the views, not in this class.
   */
  @NonNull
  public final EditText feCity;

  @NonNull
  public final CustomFontTextView feCityTitle;

  /**
   * This is the only LinearLayout in the binding and is looked up by the id
   * fe_complete_export_form_faktor_e, so renaming either side breaks bind at runtime.
   */
  @NonNull
  public final LinearLayout feCompleteExportFormFaktorE;

  @NonNull
  public final EditText feEmailCompleteNabu;

  @NonNull
  public final EditText feFirstName;

  @NonNull
  public final CustomFontTextView feFirstNameTitle;

  @NonNull
  public final EditText feLastName;

  @NonNull
  public final CustomFontTextView feLastNameTitle;

  /**
   * feNewsletterCheck and fePaidMemberCheck are the two CheckBox fields; their checked state is
   * read from the views themselves.
   */
  @NonNull
  public final CheckBox feNewsletterCheck;

  @NonNull
  public final CustomFontTextView feNewsletterTitle;

  @NonNull
  public final CheckBox fePaidMemberCheck;

  @NonNull
  public final CustomFontTextView fePaidMemberTitle;

  @NonNull
  public final Button fePlaceOfSighting;

  @NonNull
  public final CustomFontTextView fePlaceOfSightingTitle;

  @NonNull
  public final CustomFontTextView fePrivatePoliciesTitle;

  @NonNull
  public final Button fePrivatePolicy;

  @NonNull
  public final Button feSalutationInputButton;

  @NonNull
  public final CustomFontTextView feSalutationLabel;

  @NonNull
  public final CustomFontTextView feSetEmailCompleteNabuTitle;

  @NonNull
  public final EditText feStreet;

  @NonNull
  public final EditText feStreetNr;

  @NonNull
  public final CustomFontTextView feStreetNrTitle;

  @NonNull
  public final CustomFontTextView feStreetTitle;

  @NonNull
  public final EditText feZipcode;

  @NonNull
  public final CustomFontTextView feZipcodeTitle;

  /**
   * Parameters follow the alphabetical field order, and bind passes them by position. Since
   * thirteen of them are CustomFontTextView and seven are EditText, two swapped arguments of the
   * same type would still compile but attach views to the wrong fields.
   */
  private ActivitySightingsBirdlifeRaceExportBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelAction, @NonNull Button exportAction,
      @NonNull CustomFontTextView exportTitlePlain, @NonNull EditText feCity,
      @NonNull CustomFontTextView feCityTitle, @NonNull LinearLayout feCompleteExportFormFaktorE,
      @NonNull EditText feEmailCompleteNabu, @NonNull EditText feFirstName,
      @NonNull CustomFontTextView feFirstNameTitle, @NonNull EditText feLastName,
      @NonNull CustomFontTextView feLastNameTitle, @NonNull CheckBox feNewsletterCheck,
      @NonNull CustomFontTextView feNewsletterTitle, @NonNull CheckBox fePaidMemberCheck,
      @NonNull CustomFontTextView fePaidMemberTitle, @NonNull Button fePlaceOfSighting,
      @NonNull CustomFontTextView fePlaceOfSightingTitle,
      @NonNull CustomFontTextView fePrivatePoliciesTitle, @NonNull Button fePrivatePolicy,
      @NonNull Button feSalutationInputButton, @NonNull CustomFontTextView feSalutationLabel,
      @NonNull CustomFontTextView feSetEmailCompleteNabuTitle, @NonNull EditText feStreet,
      @NonNull EditText feStreetNr, @NonNull CustomFontTextView feStreetNrTitle,
      @NonNull CustomFontTextView feStreetTitle, @NonNull EditText feZipcode,
      @NonNull CustomFontTextView feZipcodeTitle) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.exportAction = exportAction;
    this.exportTitlePlain = exportTitlePlain;
    this.feCity = feCity;
    this.feCityTitle = feCityTitle;
    this.feCompleteExportFormFaktorE = feCompleteExportFormFaktorE;
    this.feEmailCompleteNabu = feEmailCompleteNabu;
    this.feFirstName = feFirstName;
    this.feFirstNameTitle = feFirstNameTitle;
    this.feLastName = feLastName;
    this.feLastNameTitle = feLastNameTitle;
    this.feNewsletterCheck = feNewsletterCheck;
    this.feNewsletterTitle = feNewsletterTitle;
    this.fePaidMemberCheck = fePaidMemberCheck;
    this.fePaidMemberTitle = fePaidMemberTitle;
    this.fePlaceOfSighting = fePlaceOfSighting;
    this.fePlaceOfSightingTitle = fePlaceOfSightingTitle;
    this.fePrivatePoliciesTitle = fePrivatePoliciesTitle;
    this.fePrivatePolicy = fePrivatePolicy;
    this.feSalutationInputButton = feSalutationInputButton;
    this.feSalutationLabel = feSalutationLabel;
    this.feSetEmailCompleteNabuTitle = feSetEmailCompleteNabuTitle;
    this.feStreet = feStreet;
    this.feStreetNr = feStreetNr;
    this.feStreetNrTitle = feStreetNrTitle;
    this.feStreetTitle = feStreetTitle;
    this.feZipcode = feZipcode;
    this.feZipcodeTitle = feZipcodeTitle;
  }

  /**
   * This returns the same RelativeLayout that bind received, not a copy. Its children are the
   * views held in the fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflate(inflater, null, false), so the root has no parent and no layout
   * parameters from one.
   */
  @NonNull
  public static ActivitySightingsBirdlifeRaceExportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySightingsBirdlifeRaceExportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the inflater never attaches the root. Attachment is
    // done, or skipped, in the following step.
    View root = inflater.inflate(R.layout.activity_sightings_birdlife_race_export, parent, false);
    // When attachToParent is true, the root is added to parent as its last child before bind runs,
    // so the views are attached by the time the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also be called on a root that some other code has already inflated, as long as it is
   * a RelativeLayout containing all 28 ids.
   */
  @NonNull
  public static ActivitySightingsBirdlifeRaceExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any of the 28 null checks jump straight to the shared throw below.
    // This is why id is declared outside the block and reassigned before each lookup.
    missingId: {
      // Lookups follow the field order, beginning with cancel_action, so a layout missing several
      // ids reports only the first of them in this order.
      id = R.id.cancel_action;
      Button cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.export_action;
      Button exportAction = ViewBindings.findChildViewById(rootView, id);
      if (exportAction == null) {
        break missingId;
      }

      id = R.id.export_title_plain;
      CustomFontTextView exportTitlePlain = ViewBindings.findChildViewById(rootView, id);
      if (exportTitlePlain == null) {
        break missingId;
      }

      id = R.id.fe_city;
      EditText feCity = ViewBindings.findChildViewById(rootView, id);
      if (feCity == null) {
        break missingId;
      }

      id = R.id.fe_city_title;
      CustomFontTextView feCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (feCityTitle == null) {
        break missingId;
      }

      // As an example, if every id up to fe_city_title is found but
      // fe_complete_export_form_faktor_e is absent, id is left at
      // R.id.fe_complete_export_form_faktor_e. The remaining 22 lookups are skipped, and the
      // message names that id.
      id = R.id.fe_complete_export_form_faktor_e;
      LinearLayout feCompleteExportFormFaktorE = ViewBindings.findChildViewById(rootView, id);
      if (feCompleteExportFormFaktorE == null) {
        break missingId;
      }

      id = R.id.fe_email_complete_nabu;
      EditText feEmailCompleteNabu = ViewBindings.findChildViewById(rootView, id);
      if (feEmailCompleteNabu == null) {
        break missingId;
      }

      id = R.id.fe_first_name;
      EditText feFirstName = ViewBindings.findChildViewById(rootView, id);
      if (feFirstName == null) {
        break missingId;
      }

      id = R.id.fe_first_name_title;
      CustomFontTextView feFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (feFirstNameTitle == null) {
        break missingId;
      }

      id = R.id.fe_last_name;
      EditText feLastName = ViewBindings.findChildViewById(rootView, id);
      if (feLastName == null) {
        break missingId;
      }

      id = R.id.fe_last_name_title;
      CustomFontTextView feLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (feLastNameTitle == null) {
        break missingId;
      }

      id = R.id.fe_newsletter_check;
      CheckBox feNewsletterCheck = ViewBindings.findChildViewById(rootView, id);
      if (feNewsletterCheck == null) {
        break missingId;
      }

      id = R.id.fe_newsletter_title;
      CustomFontTextView feNewsletterTitle = ViewBindings.findChildViewById(rootView, id);
      if (feNewsletterTitle == null) {
        break missingId;
      }

      id = R.id.fe_paid_member_check;
      CheckBox fePaidMemberCheck = ViewBindings.findChildViewById(rootView, id);
      if (fePaidMemberCheck == null) {
        break missingId;
      }

      id = R.id.fe_paid_member_title;
      CustomFontTextView fePaidMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (fePaidMemberTitle == null) {
        break missingId;
      }

      id = R.id.fe_place_of_sighting;
      Button fePlaceOfSighting = ViewBindings.findChildViewById(rootView, id);
      if (fePlaceOfSighting == null) {
        break missingId;
      }

      id = R.id.fe_place_of_sighting_title;
      CustomFontTextView fePlaceOfSightingTitle = ViewBindings.findChildViewById(rootView, id);
      if (fePlaceOfSightingTitle == null) {
        break missingId;
      }

      id = R.id.fe_private_policies_title;
      CustomFontTextView fePrivatePoliciesTitle = ViewBindings.findChildViewById(rootView, id);
      if (fePrivatePoliciesTitle == null) {
        break missingId;
      }

      id = R.id.fe_private_policy;
      Button fePrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (fePrivatePolicy == null) {
        break missingId;
      }

      // The lookups that come after a failed one never run, so adding a new view to the layout
      // does not change which id a failure reports unless its field sorts earlier.
      id = R.id.fe_salutation_input_button;
      Button feSalutationInputButton = ViewBindings.findChildViewById(rootView, id);
      if (feSalutationInputButton == null) {
        break missingId;
      }

      id = R.id.fe_salutation_label;
      CustomFontTextView feSalutationLabel = ViewBindings.findChildViewById(rootView, id);
      if (feSalutationLabel == null) {
        break missingId;
      }

      id = R.id.fe_set_email_complete_nabu_title;
      CustomFontTextView feSetEmailCompleteNabuTitle = ViewBindings.findChildViewById(rootView, id);
      if (feSetEmailCompleteNabuTitle == null) {
        break missingId;
      }

      id = R.id.fe_street;
      EditText feStreet = ViewBindings.findChildViewById(rootView, id);
      if (feStreet == null) {
        break missingId;
      }

      id = R.id.fe_street_nr;
      EditText feStreetNr = ViewBindings.findChildViewById(rootView, id);
      if (feStreetNr == null) {
        break missingId;
      }

      id = R.id.fe_street_nr_title;
      CustomFontTextView feStreetNrTitle = ViewBindings.findChildViewById(rootView, id);
      if (feStreetNrTitle == null) {
        break missingId;
      }

      id = R.id.fe_street_title;
      CustomFontTextView feStreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (feStreetTitle == null) {
        break missingId;
      }

      id = R.id.fe_zipcode;
      EditText feZipcode = ViewBindings.findChildViewById(rootView, id);
      if (feZipcode == null) {
        break missingId;
      }

      // This is the 28th and last lookup; reaching the return below means every id was found.
      id = R.id.fe_zipcode_title;
      CustomFontTextView feZipcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feZipcodeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivitySightingsBirdlifeRaceExportBinding((RelativeLayout) rootView, cancelAction,
          exportAction, exportTitlePlain, feCity, feCityTitle, feCompleteExportFormFaktorE,
          feEmailCompleteNabu, feFirstName, feFirstNameTitle, feLastName, feLastNameTitle,
          feNewsletterCheck, feNewsletterTitle, fePaidMemberCheck, fePaidMemberTitle,
          fePlaceOfSighting, fePlaceOfSightingTitle, fePrivatePoliciesTitle, fePrivatePolicy,
          feSalutationInputButton, feSalutationLabel, feSetEmailCompleteNabuTitle, feStreet,
          feStreetNr, feStreetNrTitle, feStreetTitle, feZipcode, feZipcodeTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
