/*
 * Binds the views of the activity_sightings_race_export layout to typed final fields, so callers
 * reach each form control without doing their own lookups. Control enters through inflate, which
 * inflates the layout and hands the root to bind, or straight through bind for a view tree that
 * already exists. bind looks up every id in a fixed order, and the first id it cannot find stops
 * the whole binding with a NullPointerException that names that resource. Only the private
 * constructor stores the views, and only bind calls it, so an instance exists only when every
 * lookup succeeded. That is why all fields can be non-null.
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
 * Implements ViewBinding, whose one required method is getRoot. Every other member is either a
 * view reference or a static factory that produces an instance.
 */
public final class ActivitySightingsRaceExportBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout. It stays private and is exposed
   * only through getRoot, so callers cannot swap it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two action buttons are plain references. Any click handling is attached by the caller, not
   * here.
   */
  @NonNull
  public final Button cancelAction;

  @NonNull
  public final Button exportAction;

  /**
   * Most input fields below have a CustomFontTextView beside them whose name ends in Title or
   * Label. The pairing exists only in the names; nothing in this class links a label to its input.
   */
  @NonNull
  public final CustomFontTextView exportTitlePlain;

  /**
   * Several choices are held as Buttons rather than EditTexts. Whatever value a Button shows is
   * set and read by the caller; the binding stores only the view.
   */
  @NonNull
  public final Button feAlreadyParticipated;

  @NonNull
  public final CustomFontTextView feAlreadyParticipatedTitle;

  @NonNull
  public final Button feBirdFeedingAtSightingsPlace;

  @NonNull
  public final CustomFontTextView feBirdFeedingAtSightingsPlaceTitle;

  /**
   * The day, month and year of birth are three separate EditTexts. No combined date exists here,
   * so any parsing or range check on them has to happen in the caller.
   */
  @NonNull
  public final EditText feBirthDay;

  @NonNull
  public final CustomFontTextView feBirthDayTitle;

  @NonNull
  public final EditText feBirthMonth;

  @NonNull
  public final CustomFontTextView feBirthMonthTitle;

  @NonNull
  public final EditText feBirthYear;

  @NonNull
  public final CustomFontTextView feBirthYearTitle;

  @NonNull
  public final EditText feCity;

  @NonNull
  public final CustomFontTextView feCityTitle;

  /**
   * This is the only field typed as a container rather than a control. Its child views are
   * reachable only through their own fields or through this layout itself.
   */
  @NonNull
  public final LinearLayout feCompleteExportFormFaktorE;

  /**
   * No field is named feEmailCompleteNabuTitle. The text view whose name comes closest is
   * feSetEmailCompleteNabuTitle, declared further down.
   */
  @NonNull
  public final EditText feEmailCompleteNabu;

  @NonNull
  public final EditText feFirstName;

  @NonNull
  public final CustomFontTextView feFirstNameTitle;

  @NonNull
  public final Button feHourOfBeginOfSightingsSession;

  @NonNull
  public final CustomFontTextView feHourOfBeginOfSightingsSessionTitle;

  @NonNull
  public final Button feHowFrequentIsCatInGarden;

  @NonNull
  public final CustomFontTextView feHowFrequentIsCatInGardenTitle;

  @NonNull
  public final Button feHowOneLearnedOfRace;

  @NonNull
  public final CustomFontTextView feHowOneLearnedOfRaceTitle;

  @NonNull
  public final EditText feLastName;

  @NonNull
  public final CustomFontTextView feLastNameTitle;

  /**
   * The two member-related Buttons each have their own title field: feMemberInterestTitle and
   * feMemberTitle. Neither title name repeats the Nabu suffix of its button.
   */
  @NonNull
  public final Button feMemberInterestNabu;

  @NonNull
  public final CustomFontTextView feMemberInterestTitle;

  @NonNull
  public final Button feMemberNabu;

  @NonNull
  public final CustomFontTextView feMemberTitle;

  /**
   * The newsletter control is the only CheckBox in the binding, so its state is a checked flag
   * rather than text.
   */
  @NonNull
  public final CheckBox feNewsletterCheck;

  @NonNull
  public final CustomFontTextView feNewsletterTitle;

  /**
   * The participant count is an EditText, so it reaches callers as text. The binding places no
   * numeric limit on it.
   */
  @NonNull
  public final EditText feNumberOfParticipants;

  @NonNull
  public final CustomFontTextView feNumberOfParticipantsTitle;

  @NonNull
  public final Button feParticipationViaSchool;

  @NonNull
  public final CustomFontTextView feParticipationViaSchoolTitle;

  @NonNull
  public final EditText fePhone;

  @NonNull
  public final CustomFontTextView fePhoneTitle;

  @NonNull
  public final Button fePlaceOfSighting;

  @NonNull
  public final CustomFontTextView fePlaceOfSightingTitle;

  @NonNull
  public final CustomFontTextView fePrivatePoliciesTitle;

  @NonNull
  public final Button fePrivatePolicy;

  @NonNull
  public final EditText feRemarks;

  @NonNull
  public final CustomFontTextView feRemarksTitle;

  /**
   * The salutation pair and the two school pairs use Label rather than Title in their text-view
   * names.
   */
  @NonNull
  public final Button feSalutationInputButton;

  @NonNull
  public final CustomFontTextView feSalutationLabel;

  @NonNull
  public final EditText feSchoolClass;

  @NonNull
  public final CustomFontTextView feSchoolClassLabel;

  @NonNull
  public final EditText feSchoolName;

  @NonNull
  public final CustomFontTextView feSchoolNameLabel;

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
  public final Button feWhyOneUsedRace;

  @NonNull
  public final CustomFontTextView feWhyOneUsedRaceTitle;

  /**
   * The regular zipcode and the deviant zipcode are two independent EditTexts. Whether the second
   * one is used is left entirely to the caller.
   */
  @NonNull
  public final EditText feZipcode;

  @NonNull
  public final EditText feZipcodeIfDeviant;

  @NonNull
  public final CustomFontTextView feZipcodeIfDeviantTitle;

  @NonNull
  public final CustomFontTextView feZipcodeTitle;

  /**
   * Stores its arguments without any null check and relies on bind having rejected missing views
   * first. Many arguments share a type, such as about twenty CustomFontTextViews in a row, so
   * passing two of them in the wrong positions still compiles and silently wires a field to the
   * wrong view.
   */
  private ActivitySightingsRaceExportBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelAction, @NonNull Button exportAction,
      @NonNull CustomFontTextView exportTitlePlain, @NonNull Button feAlreadyParticipated,
      @NonNull CustomFontTextView feAlreadyParticipatedTitle,
      @NonNull Button feBirdFeedingAtSightingsPlace,
      @NonNull CustomFontTextView feBirdFeedingAtSightingsPlaceTitle, @NonNull EditText feBirthDay,
      @NonNull CustomFontTextView feBirthDayTitle, @NonNull EditText feBirthMonth,
      @NonNull CustomFontTextView feBirthMonthTitle, @NonNull EditText feBirthYear,
      @NonNull CustomFontTextView feBirthYearTitle, @NonNull EditText feCity,
      @NonNull CustomFontTextView feCityTitle, @NonNull LinearLayout feCompleteExportFormFaktorE,
      @NonNull EditText feEmailCompleteNabu, @NonNull EditText feFirstName,
      @NonNull CustomFontTextView feFirstNameTitle, @NonNull Button feHourOfBeginOfSightingsSession,
      @NonNull CustomFontTextView feHourOfBeginOfSightingsSessionTitle,
      @NonNull Button feHowFrequentIsCatInGarden,
      @NonNull CustomFontTextView feHowFrequentIsCatInGardenTitle,
      @NonNull Button feHowOneLearnedOfRace,
      @NonNull CustomFontTextView feHowOneLearnedOfRaceTitle, @NonNull EditText feLastName,
      @NonNull CustomFontTextView feLastNameTitle, @NonNull Button feMemberInterestNabu,
      @NonNull CustomFontTextView feMemberInterestTitle, @NonNull Button feMemberNabu,
      @NonNull CustomFontTextView feMemberTitle, @NonNull CheckBox feNewsletterCheck,
      @NonNull CustomFontTextView feNewsletterTitle, @NonNull EditText feNumberOfParticipants,
      @NonNull CustomFontTextView feNumberOfParticipantsTitle,
      @NonNull Button feParticipationViaSchool,
      @NonNull CustomFontTextView feParticipationViaSchoolTitle, @NonNull EditText fePhone,
      @NonNull CustomFontTextView fePhoneTitle, @NonNull Button fePlaceOfSighting,
      @NonNull CustomFontTextView fePlaceOfSightingTitle,
      @NonNull CustomFontTextView fePrivatePoliciesTitle, @NonNull Button fePrivatePolicy,
      @NonNull EditText feRemarks, @NonNull CustomFontTextView feRemarksTitle,
      @NonNull Button feSalutationInputButton, @NonNull CustomFontTextView feSalutationLabel,
      @NonNull EditText feSchoolClass, @NonNull CustomFontTextView feSchoolClassLabel,
      @NonNull EditText feSchoolName, @NonNull CustomFontTextView feSchoolNameLabel,
      @NonNull CustomFontTextView feSetEmailCompleteNabuTitle, @NonNull EditText feStreet,
      @NonNull EditText feStreetNr, @NonNull CustomFontTextView feStreetNrTitle,
      @NonNull CustomFontTextView feStreetTitle, @NonNull Button feWhyOneUsedRace,
      @NonNull CustomFontTextView feWhyOneUsedRaceTitle, @NonNull EditText feZipcode,
      @NonNull EditText feZipcodeIfDeviant,
      @NonNull CustomFontTextView feZipcodeIfDeviantTitle,
      @NonNull CustomFontTextView feZipcodeTitle) {
    // Plain one-to-one assignments. Each field keeps exactly the reference that bind found, for
    // the lifetime of this instance.
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.exportAction = exportAction;
    this.exportTitlePlain = exportTitlePlain;
    this.feAlreadyParticipated = feAlreadyParticipated;
    this.feAlreadyParticipatedTitle = feAlreadyParticipatedTitle;
    this.feBirdFeedingAtSightingsPlace = feBirdFeedingAtSightingsPlace;
    this.feBirdFeedingAtSightingsPlaceTitle = feBirdFeedingAtSightingsPlaceTitle;
    this.feBirthDay = feBirthDay;
    this.feBirthDayTitle = feBirthDayTitle;
    this.feBirthMonth = feBirthMonth;
    this.feBirthMonthTitle = feBirthMonthTitle;
    this.feBirthYear = feBirthYear;
    this.feBirthYearTitle = feBirthYearTitle;
    this.feCity = feCity;
    this.feCityTitle = feCityTitle;
    this.feCompleteExportFormFaktorE = feCompleteExportFormFaktorE;
    this.feEmailCompleteNabu = feEmailCompleteNabu;
    this.feFirstName = feFirstName;
    this.feFirstNameTitle = feFirstNameTitle;
    this.feHourOfBeginOfSightingsSession = feHourOfBeginOfSightingsSession;
    this.feHourOfBeginOfSightingsSessionTitle = feHourOfBeginOfSightingsSessionTitle;
    this.feHowFrequentIsCatInGarden = feHowFrequentIsCatInGarden;
    this.feHowFrequentIsCatInGardenTitle = feHowFrequentIsCatInGardenTitle;
    this.feHowOneLearnedOfRace = feHowOneLearnedOfRace;
    this.feHowOneLearnedOfRaceTitle = feHowOneLearnedOfRaceTitle;
    this.feLastName = feLastName;
    this.feLastNameTitle = feLastNameTitle;
    this.feMemberInterestNabu = feMemberInterestNabu;
    this.feMemberInterestTitle = feMemberInterestTitle;
    this.feMemberNabu = feMemberNabu;
    this.feMemberTitle = feMemberTitle;
    this.feNewsletterCheck = feNewsletterCheck;
    this.feNewsletterTitle = feNewsletterTitle;
    this.feNumberOfParticipants = feNumberOfParticipants;
    this.feNumberOfParticipantsTitle = feNumberOfParticipantsTitle;
    this.feParticipationViaSchool = feParticipationViaSchool;
    this.feParticipationViaSchoolTitle = feParticipationViaSchoolTitle;
    this.fePhone = fePhone;
    this.fePhoneTitle = fePhoneTitle;
    this.fePlaceOfSighting = fePlaceOfSighting;
    this.fePlaceOfSightingTitle = fePlaceOfSightingTitle;
    this.fePrivatePoliciesTitle = fePrivatePoliciesTitle;
    this.fePrivatePolicy = fePrivatePolicy;
    this.feRemarks = feRemarks;
    this.feRemarksTitle = feRemarksTitle;
    this.feSalutationInputButton = feSalutationInputButton;
    this.feSalutationLabel = feSalutationLabel;
    this.feSchoolClass = feSchoolClass;
    this.feSchoolClassLabel = feSchoolClassLabel;
    this.feSchoolName = feSchoolName;
    this.feSchoolNameLabel = feSchoolNameLabel;
    this.feSetEmailCompleteNabuTitle = feSetEmailCompleteNabuTitle;
    this.feStreet = feStreet;
    this.feStreetNr = feStreetNr;
    this.feStreetNrTitle = feStreetNrTitle;
    this.feStreetTitle = feStreetTitle;
    this.feWhyOneUsedRace = feWhyOneUsedRace;
    this.feWhyOneUsedRaceTitle = feWhyOneUsedRaceTitle;
    this.feZipcode = feZipcode;
    this.feZipcodeIfDeviant = feZipcodeIfDeviant;
    this.feZipcodeIfDeviantTitle = feZipcodeIfDeviantTitle;
    this.feZipcodeTitle = feZipcodeTitle;
  }

  /**
   * Always returns the same root instance. The return type is narrowed from View to
   * RelativeLayout, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attach. Without a parent,
   * LayoutInflater cannot build layout params for the root, so the layout_ attributes on the root
   * element are dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivitySightingsRaceExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView. When attachToParent is false, parent is used only to build the root's layout
   * params.
   */
  @NonNull
  public static ActivitySightingsRaceExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards. Giving the parent
    // still lets the inflater create layout params for the root, and the inflater returns the
    // layout root itself instead of the parent.
    View root = inflater.inflate(R.layout.activity_sightings_race_export, parent, false);
    // Attaches the root only after inflation. addView with no index puts it after any children the
    // parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so views that come from inflate pass exactly the same lookups and the
    // same missing-view failure as views bound directly.
    return bind(root);
  }

  /**
   * Accepts any view, but the final step casts it to RelativeLayout. A root of another type
   * therefore throws ClassCastException, though only after all the id lookups have passed. Each
   * lookup searches the root and its descendants.
   */
  @NonNull
  public static ActivitySightingsRaceExportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A labeled block takes the place of an early-return chain. id is assigned just before each
    // lookup, so after a break it still holds the id that failed. If fe_birth_day is absent, for
    // example, every lookup before it has run, every one after it is skipped, and the message
    // names fe_birth_day.
    missingId: {
      id = R.id.cancel_action;
      // findChildViewById is generic and returns whatever the assignment expects. A view that has
      // this id but a different class therefore fails with ClassCastException right at this
      // assignment, not with the missing-view message.
      Button cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of the id names. When several views are missing,
      // only the first one in that order is reported.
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

      id = R.id.fe_already_participated;
      Button feAlreadyParticipated = ViewBindings.findChildViewById(rootView, id);
      if (feAlreadyParticipated == null) {
        break missingId;
      }

      id = R.id.fe_already_participated_title;
      CustomFontTextView feAlreadyParticipatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feAlreadyParticipatedTitle == null) {
        break missingId;
      }

      id = R.id.fe_bird_feeding_at_sightings_place;
      Button feBirdFeedingAtSightingsPlace = ViewBindings.findChildViewById(rootView, id);
      if (feBirdFeedingAtSightingsPlace == null) {
        break missingId;
      }

      id = R.id.fe_bird_feeding_at_sightings_place_title;
      CustomFontTextView feBirdFeedingAtSightingsPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (feBirdFeedingAtSightingsPlaceTitle == null) {
        break missingId;
      }

      id = R.id.fe_birth_day;
      EditText feBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (feBirthDay == null) {
        break missingId;
      }

      id = R.id.fe_birth_day_title;
      CustomFontTextView feBirthDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (feBirthDayTitle == null) {
        break missingId;
      }

      id = R.id.fe_birth_month;
      EditText feBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (feBirthMonth == null) {
        break missingId;
      }

      id = R.id.fe_birth_month_title;
      CustomFontTextView feBirthMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (feBirthMonthTitle == null) {
        break missingId;
      }

      id = R.id.fe_birth_year;
      EditText feBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (feBirthYear == null) {
        break missingId;
      }

      id = R.id.fe_birth_year_title;
      CustomFontTextView feBirthYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (feBirthYearTitle == null) {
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

      // The container is checked like every other view, so a layout without it fails here even if
      // every field inside it exists.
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

      id = R.id.fe_hour_of_begin_of_sightings_session;
      Button feHourOfBeginOfSightingsSession = ViewBindings.findChildViewById(rootView, id);
      if (feHourOfBeginOfSightingsSession == null) {
        break missingId;
      }

      id = R.id.fe_hour_of_begin_of_sightings_session_title;
      CustomFontTextView feHourOfBeginOfSightingsSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (feHourOfBeginOfSightingsSessionTitle == null) {
        break missingId;
      }

      id = R.id.fe_how_frequent_is_cat_in_garden;
      Button feHowFrequentIsCatInGarden = ViewBindings.findChildViewById(rootView, id);
      if (feHowFrequentIsCatInGarden == null) {
        break missingId;
      }

      id = R.id.fe_how_frequent_is_cat_in_garden_title;
      CustomFontTextView feHowFrequentIsCatInGardenTitle = ViewBindings.findChildViewById(rootView, id);
      if (feHowFrequentIsCatInGardenTitle == null) {
        break missingId;
      }

      id = R.id.fe_how_one_learned_of_race;
      Button feHowOneLearnedOfRace = ViewBindings.findChildViewById(rootView, id);
      if (feHowOneLearnedOfRace == null) {
        break missingId;
      }

      id = R.id.fe_how_one_learned_of_race_title;
      CustomFontTextView feHowOneLearnedOfRaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (feHowOneLearnedOfRaceTitle == null) {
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

      id = R.id.fe_member_interest_nabu;
      Button feMemberInterestNabu = ViewBindings.findChildViewById(rootView, id);
      if (feMemberInterestNabu == null) {
        break missingId;
      }

      id = R.id.fe_member_interest_title;
      CustomFontTextView feMemberInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (feMemberInterestTitle == null) {
        break missingId;
      }

      id = R.id.fe_member_nabu;
      Button feMemberNabu = ViewBindings.findChildViewById(rootView, id);
      if (feMemberNabu == null) {
        break missingId;
      }

      id = R.id.fe_member_title;
      CustomFontTextView feMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (feMemberTitle == null) {
        break missingId;
      }

      // The CheckBox lookup follows the same pattern as the others, and a view with this id that
      // is not a CheckBox throws ClassCastException here.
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

      id = R.id.fe_number_of_participants;
      EditText feNumberOfParticipants = ViewBindings.findChildViewById(rootView, id);
      if (feNumberOfParticipants == null) {
        break missingId;
      }

      id = R.id.fe_number_of_participants_title;
      CustomFontTextView feNumberOfParticipantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (feNumberOfParticipantsTitle == null) {
        break missingId;
      }

      id = R.id.fe_participation_via_school;
      Button feParticipationViaSchool = ViewBindings.findChildViewById(rootView, id);
      if (feParticipationViaSchool == null) {
        break missingId;
      }

      id = R.id.fe_participation_via_school_title;
      CustomFontTextView feParticipationViaSchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (feParticipationViaSchoolTitle == null) {
        break missingId;
      }

      id = R.id.fe_phone;
      EditText fePhone = ViewBindings.findChildViewById(rootView, id);
      if (fePhone == null) {
        break missingId;
      }

      id = R.id.fe_phone_title;
      CustomFontTextView fePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (fePhoneTitle == null) {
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

      // The private-policies title is looked up before its button, because in alphabetical order
      // policies comes before policy.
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

      id = R.id.fe_remarks;
      EditText feRemarks = ViewBindings.findChildViewById(rootView, id);
      if (feRemarks == null) {
        break missingId;
      }

      id = R.id.fe_remarks_title;
      CustomFontTextView feRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (feRemarksTitle == null) {
        break missingId;
      }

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

      id = R.id.fe_school_class;
      EditText feSchoolClass = ViewBindings.findChildViewById(rootView, id);
      if (feSchoolClass == null) {
        break missingId;
      }

      id = R.id.fe_school_class_label;
      CustomFontTextView feSchoolClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (feSchoolClassLabel == null) {
        break missingId;
      }

      id = R.id.fe_school_name;
      EditText feSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (feSchoolName == null) {
        break missingId;
      }

      id = R.id.fe_school_name_label;
      CustomFontTextView feSchoolNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (feSchoolNameLabel == null) {
        break missingId;
      }

      // This title is found by its own id and is not tied to the email EditText looked up earlier.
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

      id = R.id.fe_why_one_used_race;
      Button feWhyOneUsedRace = ViewBindings.findChildViewById(rootView, id);
      if (feWhyOneUsedRace == null) {
        break missingId;
      }

      id = R.id.fe_why_one_used_race_title;
      CustomFontTextView feWhyOneUsedRaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (feWhyOneUsedRaceTitle == null) {
        break missingId;
      }

      id = R.id.fe_zipcode;
      EditText feZipcode = ViewBindings.findChildViewById(rootView, id);
      if (feZipcode == null) {
        break missingId;
      }

      id = R.id.fe_zipcode_if_deviant;
      EditText feZipcodeIfDeviant = ViewBindings.findChildViewById(rootView, id);
      if (feZipcodeIfDeviant == null) {
        break missingId;
      }

      id = R.id.fe_zipcode_if_deviant_title;
      CustomFontTextView feZipcodeIfDeviantTitle = ViewBindings.findChildViewById(rootView, id);
      if (feZipcodeIfDeviantTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor call means that all sixty-two child ids
      // were found under the root.
      id = R.id.fe_zipcode_title;
      CustomFontTextView feZipcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feZipcodeTitle == null) {
        break missingId;
      }

      // Reached only when no break happened. The positional arguments follow the same field order
      // as the constructor parameters, and the root cast is the last check that can fail.
      return new ActivitySightingsRaceExportBinding((RelativeLayout) rootView, cancelAction,
          exportAction, exportTitlePlain, feAlreadyParticipated, feAlreadyParticipatedTitle,
          feBirdFeedingAtSightingsPlace, feBirdFeedingAtSightingsPlaceTitle, feBirthDay,
          feBirthDayTitle, feBirthMonth, feBirthMonthTitle, feBirthYear, feBirthYearTitle, feCity,
          feCityTitle, feCompleteExportFormFaktorE, feEmailCompleteNabu, feFirstName,
          feFirstNameTitle, feHourOfBeginOfSightingsSession, feHourOfBeginOfSightingsSessionTitle,
          feHowFrequentIsCatInGarden, feHowFrequentIsCatInGardenTitle, feHowOneLearnedOfRace,
          feHowOneLearnedOfRaceTitle, feLastName, feLastNameTitle, feMemberInterestNabu,
          feMemberInterestTitle, feMemberNabu, feMemberTitle, feNewsletterCheck, feNewsletterTitle,
          feNumberOfParticipants, feNumberOfParticipantsTitle, feParticipationViaSchool,
          feParticipationViaSchoolTitle, fePhone, fePhoneTitle, fePlaceOfSighting,
          fePlaceOfSightingTitle, fePrivatePoliciesTitle, fePrivatePolicy, feRemarks,
          feRemarksTitle, feSalutationInputButton, feSalutationLabel, feSchoolClass,
          feSchoolClassLabel, feSchoolName, feSchoolNameLabel, feSetEmailCompleteNabuTitle, feStreet,
          feStreetNr, feStreetNrTitle, feStreetTitle, feWhyOneUsedRace, feWhyOneUsedRaceTitle,
          feZipcode, feZipcodeIfDeviant, feZipcodeIfDeviantTitle, feZipcodeTitle);
    }
    // Runs only after a break. getResourceName turns the failed id into the package:type/entry
    // form, so the message shows the id's name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception.
    // Callers that want to handle a layout mismatch have to catch that specific type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
