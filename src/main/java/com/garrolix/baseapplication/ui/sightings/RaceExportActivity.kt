/*
 * Subclasses supply the layout and call setUpForm, which loads the current race, wires the
 * buttons, collects the form fields and observes the chosen sightings list. export reads each
 * collected field into a name-to-value map and checks the required ones. It then adds per-species
 * counts from raceCounts to the race's URI, and send opens that URI and closes the screen. Field
 * names come from view resource entry names, so layout ids decide which views take part and which
 * query keys are sent.
 */
package com.garrolix.baseapplication.ui.sightings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.ExportRaceItem
import com.garrolix.baseapplication.persistence.sightings.model.Sighting
import com.garrolix.baseapplication.ui.sightings.helper.SightingsExportRaceHelper
import com.garrolix.baseapplication.viewmodel.sightings.SightingsViewModel

/**
 * The form of a bird-count race ("fe_*" views: text fields, yes/no and choice buttons, check boxes)
 * sent with the highest count per species seen in the race window of the list in
 * "sightings-list-id-arg", as query parameters of the race's export URL, opened in the browser.
 */
abstract class RaceExportActivity : AppCompatActivity() {
    private var race: ExportRaceItem? = null
    /**
     * Latest emission from the view model; empty until the first one.
     */
    private var sightings: List<Sighting> = listOf()
    private val fields = ArrayList<View>()
    /**
     * Keys after the "fe_" prefix is removed; each must have a non-empty value.
     */
    private val requiredFields = listOf("first_name", "last_name", "email_complete_nabu", "zipcode")

    protected fun setUpForm(root: View, title: TextView, cancel: Button, export: Button) {
        race = SightingsExportRaceHelper(this, FirebaseRemoteConfig.getInstance()).getCurrentExportRaceOption()
        // Without a current race there is nothing to export, so the screen closes before any view
        // is wired.
        if (race == null) {
            finish()
            return
        }
        title.text = race!!.raceName + " " + race!!.raceDate
        cancel.text = "Abbrechen"
        export.text = "Senden"
        cancel.setOnClickListener { finish() }
        export.setOnClickListener { export() }
        collect(root)
        val listId = intent.getIntExtra(SightingsActivity.SIGHTINGS_LIST_ID_ARG, 0)
        // The factory passes the list id, or 0 when the extra is missing, into the view model's
        // constructor.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SightingsViewModel(application, listId) as T
            }
        }).get(SightingsViewModel::class.java).sightings.observe(this) { sightings = it }
    }

    private fun collect(view: View) {
        // Views without an id get no name and are skipped unless they are containers.
        val name = if (view.id == View.NO_ID) "" else resources.getResourceEntryName(view.id)
        when {
            // Branch order matters: containers are walked even with an "fe_" id, and CheckBox is a
            // Button while EditText and Button are TextViews, so the specific types are tested
            // first.
            view is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i))
            !name.startsWith("fe_") -> {}
            view is EditText || view is CheckBox -> fields.add(view)
            view is Button -> {
                // Buttons with no CHOICES entry become yes/no pickers, and the picked text
                // replaces the placeholder.
                val options = CHOICES[name] ?: listOf("Ja", "Nein")
                view.text = "Bitte wählen"
                view.setOnClickListener { MaterialDialog(this).show { listItems(items = options) { _, _, text -> view.text = text } } }
                fields.add(view)
            }
            // Plain labels take their text from LABELS by full entry name, or become empty.
            view is TextView -> view.text = LABELS[name] ?: ""
        }
    }

    private fun export() {
        // Example: a checked CheckBox with id fe_x gives x to "1", and a Button still showing the
        // placeholder gives x to "".
        val values = fields.associate { field ->
            resources.getResourceEntryName(field.id).removePrefix("fe_") to when (field) {
                is CheckBox -> if (field.isChecked) "1" else "0"
                is EditText -> field.text.toString().trim()
                else -> (field as Button).text.toString().let { if (it == "Bitte wählen") "" else it }
            }
        }
        val counts = raceCounts(sightings, race!!)
        when {
            // The privacy value must be exactly "Ja", so the form needs a yes/no choice Button
            // whose key is private_policy.
            requiredFields.any { values[it].isNullOrEmpty() } || values["private_policy"] != "Ja" ->
                Toast.makeText(this, "Bitte alle Pflichtfelder ausfüllen und den Datenschutz bestätigen.", Toast.LENGTH_LONG).show()
            counts.isEmpty() -> Toast.makeText(this, "Keine Beobachtungen im Aktionszeitraum.", Toast.LENGTH_LONG).show()
            else -> {
                val uri = Uri.parse(race!!.exportUrl).buildUpon()
                values.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
                // Example: counts {k1=3, k2=1} add species[k1]=3 and species[k2]=1, with the
                // brackets percent-encoded by the builder.
                counts.forEach { (key, value) -> uri.appendQueryParameter("species[$key]", value.toString()) }
                // When the flag is on, sending waits for the popup's OK; tapping the popup image
                // opens a separate link and sends nothing.
                if (resources.getBoolean(R.bool.sightingsExportExtraPopup)) {
                    MaterialDialog(this).show {
                        customView(R.layout.popup_sightings_export_extra)
                        getCustomView().findViewById<View>(R.id.iv_export_popup).setOnClickListener {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sightings_export_extra_popup_link))))
                        }
                        positiveButton(text = "OK") { send(uri.build()) }
                    }
                } else {
                    send(uri.build())
                }
            }
        }
    }

    private fun send(uri: Uri) {
        // The form leaves the app only through this view intent; the screen then closes.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        finish()
    }

    companion object {
        /** Per species key, the highest count of one sighting between race start and end. */
        fun raceCounts(sightings: List<Sighting>, race: ExportRaceItem): Map<String, Int> {
            // LinkedHashMap keeps species in first-seen order, which becomes the order of the
            // species parameters.
            val counts = LinkedHashMap<String, Int>()
            for (s in sightings) {
                val key = s.specieKey ?: continue
                // The window includes raceStarted and excludes raceEnded, and the maximum is kept
                // rather than the sum: counts 4 and 7 of one key give 7, and a sighting exactly at
                // raceEnded is ignored.
                if (s.time >= race.raceStarted && s.time < race.raceEnded) counts[key] = maxOf(counts[key] ?: 0, s.count)
            }
            return counts
        }

        /**
         * Choice lists per Button entry name; the hour list holds the 15 values from 6:00 to
         * 20:00.
         */
        private val CHOICES = mapOf(
            "fe_salutation_input_button" to listOf("Frau", "Herr", "Divers"),
            "fe_place_of_sighting" to listOf("Garten", "Balkon", "Park", "Sonstiges"),
            "fe_hour_of_begin_of_sightings_session" to (6..20).map { "$it:00" },
            "fe_how_frequent_is_cat_in_garden" to listOf("Nie", "Selten", "Oft"),
            "fe_how_one_learned_of_race" to listOf("Zeitung", "Internet", "Freunde", "Sonstiges"),
            "fe_why_one_used_race" to listOf("Naturschutz", "Interesse", "Sonstiges")
        )

        /**
         * Label text per TextView entry name; a trailing * marks the required fields.
         */
        private val LABELS = mapOf(
            "fe_salutation_label" to "Anrede", "fe_first_name_title" to "Vorname *", "fe_last_name_title" to "Nachname *",
            "fe_set_email_complete_nabu_title" to "E-Mail *", "fe_street_title" to "Straße", "fe_street_nr_title" to "Nr.",
            "fe_zipcode_title" to "PLZ *", "fe_city_title" to "Ort", "fe_phone_title" to "Telefon",
            "fe_birth_day_title" to "Geburtstag", "fe_birth_month_title" to "Monat", "fe_birth_year_title" to "Jahr",
            "fe_place_of_sighting_title" to "Beobachtungsort", "fe_zipcode_if_deviant_title" to "PLZ des Beobachtungsorts, falls abweichend",
            "fe_hour_of_begin_of_sightings_session_title" to "Beginn der Beobachtungsstunde",
            "fe_number_of_participants_title" to "Anzahl der Teilnehmenden", "fe_already_participated_title" to "Schon einmal teilgenommen?",
            "fe_bird_feeding_at_sightings_place_title" to "Vogelfütterung am Beobachtungsort?",
            "fe_how_frequent_is_cat_in_garden_title" to "Katzen im Garten", "fe_how_one_learned_of_race_title" to "Von der Aktion erfahren durch",
            "fe_why_one_used_race_title" to "Grund der Teilnahme", "fe_member_title" to "Mitglied?", "fe_member_interest_title" to "Interesse an Mitgliedschaft?",
            "fe_paid_member_title" to "Zahlendes Mitglied", "fe_participation_via_school_title" to "Teilnahme über eine Schule?",
            "fe_school_name_label" to "Schule", "fe_school_class_label" to "Klasse", "fe_remarks_title" to "Bemerkungen",
            "fe_newsletter_title" to "Newsletter abonnieren", "fe_private_policies_title" to "Datenschutzhinweise gelesen und akzeptiert *"
        )
    }
}
