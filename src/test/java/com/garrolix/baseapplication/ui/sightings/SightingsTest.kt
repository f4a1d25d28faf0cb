/*
 * Robolectric tests for the sightings screens: the list of lists, one list's sightings, the add
 * form with its species picker and map, the CSV and race exports, and the move of old sightings
 * into Room. Before each test the splash screen's state is rebuilt in English, with content
 * offline mode on. Room work runs in the background, so the tests seed data on a plain thread they
 * join. They then poll with waitFor, which idles the main looper between checks, until a view or a
 * count query shows the expected state. Helpers lay out lists and dialog lists at fixed sizes so
 * their view holders exist before they are clicked.
 */
package com.garrolix.baseapplication.ui.sightings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.ExportRaceItem
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.persistence.sightings.SightingsDatabase
import com.garrolix.baseapplication.persistence.sightings.SightingsSyncHelper
import com.garrolix.baseapplication.persistence.sightings.model.Sighting
import com.garrolix.baseapplication.persistence.sightings.model.SightingList
import com.garrolix.baseapplication.persistence.sightings.model.SightingSpecieItem
import com.garrolix.baseapplication.ui.list.startMain
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.viewmodel.sightings.SightingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat

/** The sightings screens as the main screen, the species page and the race alert start them. */
@RunWith(RobolectricTestRunner::class)
class SightingsTest {
    /**
     * These are getters, so each use fetches the application, a new PrefsManager and the Room
     * database again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsManager(app)
    private val room get() = SightingsDatabase.getInstance(app)
    /**
     * Read once when the test instance is built; the tests use it as a current time for seeded
     * sightings.
     */
    private val now = System.currentTimeMillis()

    /** What the splash screen leaves behind: parameters, name locales and UI words (English). */
    @Before
    fun prepare() {
        val db = DatabaseSingleton.getInstance(app)
        ParametersManager(app).getAllParameters(db)
        prefs.writeString(PrefsManager.CURRENT_UI_LOCALE, "en_GB")
        prefs.setSpecieNameLocales(ParametersManager(app).getStringParameter("defaultSpeciesLanguagesOrder")!!)
        LocalizationManager(app).getUILocalization(db, "en_GB")
        prefs.writeBool(PrefsManager.CONTENT_OFFLINE_MODE, true)
    }

    /**
     * Polls up to 500 times: idle the main looper, test the condition, sleep 10 ms. That allows
     * about five seconds of sleeping before the test fails with "timed out". Idling lets results
     * posted by background Room work reach the views between checks.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Runs a raw query on Room's database and returns the first column of the first row, for use
     * with count(*) queries.
     */
    private fun count(sql: String) = room.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Room rejects queries on the main thread unless allowed, so seeding runs on a new thread.
     * join blocks until list 1, "Garden", and every given sighting saved into it are stored.
     */
    private fun seed(vararg sightings: Sighting) = Thread {
        room.sightingsDao().insert(SightingList(1, "Garden"))
        for (s in sightings) room.sightingsDao().save(s, 1, listOf())
    }.apply { start(); join() }

    /**
     * Builds a sighting with id 0 and the given key, monograph id, time, count and note, always at
     * latitude 48.2 and longitude 16.37.
     */
    private fun sighting(key: String, mono: Int, time: Long, count: Int, note: String = "") =
        Sighting(0, key, mono, time, count, note, 48.2, 16.37, "")

    private fun start(intent: Intent = Intent(app, SightingsActivity::class.java)): FragmentActivity =
        Robolectric.buildActivity(SightingsActivity::class.java, intent).setup().get()

    /**
     * Waits until the adapter has a row at index. It then measures and lays out a tall 1080 by
     * 5000 list so that row's view holder exists; the !! throws if it still does not.
     */
    private fun row(activity: FragmentActivity, list: Int, index: Int): View {
        val rv = activity.findViewById<RecyclerView>(list)
        waitFor { rv.adapter!!.itemCount > index }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        return rv.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun click(activity: FragmentActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sightings that [owner]'s SightingsViewModel has loaded from Room, as its screen shows them. */
    private fun loaded(owner: ViewModelStoreOwner) = ViewModelProvider(owner)[SightingsViewModel::class.java].sightings.value

    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /** Scrolls the form that holds [id] to its end; true when the view then shows on screen. */
    private fun reachable(activity: FragmentActivity, id: Int): Boolean {
        val view = activity.findViewById<View>(id)
        // Walks up from the view's parent to the first ancestor that can still scroll down and
        // scrolls it 10000 pixels to its end; first throws if no ancestor can scroll.
        // getGlobalVisibleRect is then true only if part of the view is on screen.
        generateSequence(view.parent as View) { it.parent as? View }.first { it.canScrollVertically(1) }.scrollBy(0, 10000)
        return view.getGlobalVisibleRect(Rect())
    }

    /**
     * Gives the latest MaterialDialog's list a fixed 1000 by 2000 layout, clicks row index, then
     * idles so the choice takes effect.
     */
    private fun chooseInDialog(index: Int) {
        val rv = dialog().getRecyclerView()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the list in the first row of the lists screen and idles until its sightings view
     * shows.
     */
    private fun openGardenList(): FragmentActivity {
        val activity = start()
        row(activity, R.id.list_names_recylcler, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun listsAreCreatedRenamedDeletedAndOpened() {
        val activity = start()
        // Reads the name in list row i, waiting for that row first.
        val name = { i: Int -> row(activity, R.id.list_names_recylcler, i).findViewById<TextView>(R.id.name).text.toString() }
        assertEquals("My sightings", name(0))

        // A new list is named in a dialog and confirmed. The insert runs in the background, so the
        // test waits for the table to hold two lists.
        click(activity, R.id.new_list)
        dialog().getInputField().setText("Garden")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { count("SELECT count(*) FROM sighting_lists") == 2 }
        // Renames row 1 through its edit dialog; the row shows the new name once the lists reload.
        row(activity, R.id.list_names_recylcler, 1).findViewById<View>(R.id.edit).performClick()
        dialog().getInputField().setText("Balcony")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { name(1) == "Balcony" }
        // Deleting asks for confirmation first, and confirming leaves only the default list.
        row(activity, R.id.list_names_recylcler, 1).findViewById<View>(R.id.delete).performClick()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { count("SELECT count(*) FROM sighting_lists") == 1 }

        // Tapping a list opens it, titled with the list's name.
        row(activity, R.id.list_names_recylcler, 0).performClick()
        waitFor { activity.findViewById<TextView>(R.id.listName).text.toString() == "My sightings" }
    }

    @Test
    fun addsASightingWithPickedSpeciesCountNoteAndDeviceLocation() {
        // Grants fine location and gives the GPS provider a last known position, which the
        // new-sighting form is expected to take as its location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.5; longitude = 9.75 })
        // Seeds only list 1, with no sightings in it.
        seed()
        val activity = openGardenList()

        click(activity, R.id.new_sighting)
        // The form shows the device position with five decimals: 47.5 and 9.75 become "47.50000,
        // 9.75000".
        assertEquals("47.50000, 9.75000", activity.findViewById<TextView>(R.id.text_sightadd_location).text.toString())
        click(activity, R.id.btn_sightadd_enter_species)
        (activity.findViewById<View>(R.id.searchView) as ViewGroup).getChildAt(0).let { (it as EditText).setText("species c") }
        row(activity, R.id.nameRecycler, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Species C", activity.findViewById<TextView>(R.id.text_sightadd_name1).text.toString())
        activity.findViewById<EditText>(R.id.editText_sightadd_num).setText("3")
        activity.findViewById<EditText>(R.id.editText_sightadd_note).setText("Two calling")
        // The form scrolls far enough to show the images button at its end.
        assertTrue(reachable(activity, R.id.edit_images))
        click(activity, R.id.btn_save)

        val name = row(activity, R.id.sighting_names_recycler, 0).findViewById<TextView>(R.id.text_sighting_child)
        assertEquals("Species C", name.text.toString())
        room.openHelper.readableDatabase.query("SELECT monographId, count, note, lat, lng FROM sightings").use {
            it.moveToFirst()
            // Every column is read as text. 3 is Species C's monograph id, and the coordinates are
            // the device position, not a default.
            assertEquals(listOf("3", "3", "Two calling", "47.5", "9.75"), (0..4).map { i -> it.getString(i) })
        }
    }

    @Test
    fun quickAddFromTheSpeciesPageSavesIntoTheGivenListAtTheDefaultPosition() {
        // Species 2, loaded the way the species page passes it.
        val specie = SpecieDataFetcher(DatabaseSingleton.getInstance(app), prefs)
            .getMultipleSpeciesData(toSpecificIds = arrayListOf(2)).first()
        // Quick mode with list id 5: the form opens already filled with the passed species.
        val activity = start(Intent(app, SightingsActivity::class.java).putExtra("sightings-list-id-arg", 5)
            .putExtra("sighting-quick-arg", true).putExtra("specie-arg", specie))
        assertEquals("Species B", activity.findViewById<TextView>(R.id.text_sightadd_name1).text.toString())

        click(activity, R.id.btn_save)
        // Saving without setting a location stores the sighting in list 5 at latitude 51 and
        // longitude 10, and quick mode then finishes the screen.
        waitFor { count("SELECT count(*) FROM sighting_indexes WHERE listId = 5") == 1 }
        assertEquals(1, count("SELECT count(*) FROM sightings WHERE monographId = 2 AND lat = 51 AND lng = 10"))
        assertTrue(activity.isFinishing)
    }

    private fun map(activity: FragmentActivity): GoogleMap {
        var map: GoogleMap? = null
        // Takes the SupportMapFragment that owns the map container's first child. map stays null
        // unless getMapAsync calls back before returning, in which case the !! throws.
        activity.findViewById<ViewGroup>(R.id.map).getChildAt(0).findFragment<SupportMapFragment>().getMapAsync { map = it }
        return map!!
    }

    @Test
    fun mapFromTheFormSetsTheLocationAndFromARowOnlyShowsIt() {
        // The seeded sighting lies at 48.2, 16.37, where the map should open.
        seed(sighting("Art A", 1, now, 1))
        val activity = openGardenList()
        row(activity, R.id.sighting_names_recycler, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opened from the form, the map is titled with the species name and centred on the
        // sighting.
        click(activity, R.id.btn_sightadd_view_map)
        assertEquals("Species A", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(LatLng(48.2, 16.37), map(activity).cameraPosition.target)
        map(activity).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.0, 11.5), 12f))
        // Save on the map takes the camera's centre as the new form location.
        click(activity, R.id.save)
        assertEquals("47.00000, 11.50000", activity.findViewById<TextView>(R.id.text_sightadd_location).text.toString())
        click(activity, R.id.btn_save)
        // Waits for both the stored row and the list's view model to show latitude 47, so the row
        // clicked next is bound to the saved sighting.
        waitFor { count("SELECT count(*) FROM sightings WHERE lat = 47 AND lng = 11.5") == 1 &&
            loaded(activity.findViewById<View>(R.id.sighting_names_recycler).findFragment<SightingInListsFragment>())?.single()?.lat == 47.0 }

        // Opened from a list row, the map only shows the place: it is centred on the saved
        // position and its save button is hidden.
        row(activity, R.id.sighting_names_recycler, 0).findViewById<View>(R.id.btn_sighting_child_view_map).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Species A", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(LatLng(47.0, 11.5), map(activity).cameraPosition.target)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.save).visibility)
    }

    @Test
    fun deletingASightingAsksFirst() {
        seed(sighting("Art A", 1, now, 1))
        val activity = openGardenList()
        row(activity, R.id.sighting_names_recycler, 0).findViewById<View>(R.id.btn_sighting_child_view_delete).performClick()
        // Confirming the delete dialog removes both the row and its entry in sighting_indexes.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()

        waitFor { activity.findViewById<RecyclerView>(R.id.sighting_names_recycler).adapter!!.itemCount == 0 }
        assertEquals(0, count("SELECT count(*) FROM sighting_indexes"))
    }

    @Test
    fun csvExportSharesTheFileNamedByTheResource() {
        // The note holds a semicolon and quotes, so the CSV line must quote and escape it.
        seed(sighting("Art A", 1, 1700000000000, 2, "near; \"the\" pond"))
        val activity = openGardenList()
        // Waits for the seeded row before opening the export menu.
        row(activity, R.id.sighting_names_recycler, 0)
        click(activity, R.id.export_options)
        // Option 0 is the CSV export.
        chooseInDialog(0)

        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that intent's stream URI
        // ends in the file name sightings.csv.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("sightings.csv", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        // Checks the second line of the file, after the header. Fields are split by ";" and the
        // date is dd.MM.yyyy HH:mm in the default time zone. The note is wrapped in double quotes
        // with each inner quote doubled, so near; "the" pond becomes "near; ""the"" pond". The
        // line ends with ";" after the longitude.
        assertEquals("Species A;Genus alpha;" + SimpleDateFormat("dd.MM.yyyy HH:mm").format(1700000000000) + ";2;\"near; \"\"the\"\" pond\";48.2;16.37;",
            File(app.cacheDir, "sightings.csv").readLines()[1])
    }

    @Test
    fun raceExportSendsTheFormWithTheHighestCountPerSpecies() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // setDefaultsAsync loads the defaults in the background, so the test waits until the race
        // configuration under the resource-named key can be read.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        waitFor { remoteConfig.getString(app.getString(R.string.firebase_remote_config_key)).isNotEmpty() }
        // Seeds Art A twice, with counts 4 and 2 at recent times, and Art B with count 9 at time
        // 1000, shortly after the epoch.
        seed(sighting("Art A", 1, now, 4), sighting("Art A", 1, now - 1000, 2), sighting("Art B", 2, 1000, 9))
        val activity = openGardenList()
        row(activity, R.id.sighting_names_recycler, 0)
        click(activity, R.id.export_options)
        // Option 1 is the race export; it starts the form activity built below from the captured
        // intent.
        chooseInDialog(1)

        val form = Robolectric.buildActivity(SightingsRaceExportActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The form fields share one parent, and each title must sit directly before its field in
        // it.
        val fields = form.findViewById<View>(R.id.fe_first_name).parent as ViewGroup
        for ((title, field) in listOf(R.id.fe_first_name_title to R.id.fe_first_name, R.id.fe_set_email_complete_nabu_title to R.id.fe_email_complete_nabu,
                R.id.fe_zipcode_title to R.id.fe_zipcode, R.id.fe_private_policies_title to R.id.fe_private_policy))
            assertEquals(fields.indexOfChild(form.findViewById(title)) + 1, fields.indexOfChild(form.findViewById(field)))
        assertTrue(reachable(form, R.id.fe_private_policy))
        // The form's own view model must hold all three seeded sightings before the export runs.
        waitFor { loaded(form)?.size == 3 }
        for ((id, text) in listOf(R.id.fe_first_name to "Anna", R.id.fe_last_name to "Berg", R.id.fe_email_complete_nabu to "a@b.c", R.id.fe_zipcode to "12345")) {
            form.findViewById<EditText>(id).setText(text)
        }
        // The privacy-policy answer is picked from a dialog list; entry 0 is chosen.
        click(form, R.id.fe_private_policy)
        chooseInDialog(0)
        click(form, R.id.export_action)

        // Export opens a URI to the race address carrying the form fields and one species[<key>]
        // parameter per counted species.
        val uri = shadowOf(form).nextStartedActivity.data!!
        assertEquals("/race/summer", uri.path)
        assertEquals("Anna", uri.getQueryParameter("first_name"))
        // Art A is sent with 4, the higher of its two counts. Art B, dated at time 1000, falls
        // outside the race window and is left out.
        assertEquals("4", uri.getQueryParameter("species[Art A]"))
        assertEquals(null, uri.getQueryParameter("species[Art B]"))
    }

    @Test
    fun migrationCopiesTheUsersOldSightingsOnceAtTheStart() {
        val db = DatabaseSingleton.getInstance(app)
        // Fills the old tables in the species database with one list, one sighting in it and one
        // identification entry.
        db.execSQL("INSERT INTO old_sighting_lists VALUES (?, ?)", arrayOf(1, "Liste 1"))
        db.execSQL("INSERT INTO old_sightings VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf(1, 1, "Art A", 1, 1700000000000, 2, "", 48.2, 16.37, ""))
        db.execSQL("INSERT INTO old_sighting_id_data VALUES (?, ?, ?)", arrayOf(1, "Verhalten", "Ruft"))
        // Starting the main screen runs the move into Room. The wait covers the list and its
        // identification entry, and afterwards no further move is required.
        startMain()
        waitFor { count("SELECT count(*) FROM sighting_lists") == 1 && count("SELECT count(*) FROM sighting_id_data") == 1 }
        assertFalse(SightingsSyncHelper(app).requiresMigrationToRoom())

        val activity = start()
        assertEquals("Liste 1", row(activity, R.id.list_names_recylcler, 0).findViewById<TextView>(R.id.name).text.toString())
        row(activity, R.id.list_names_recylcler, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the moved sighting shows its one identification entry and its key in the second
        // name field.
        row(activity, R.id.sighting_names_recycler, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { activity.findViewById<android.widget.ListView>(R.id.paramsListview).adapter?.count == 1 }
        assertEquals("Art A", activity.findViewById<TextView>(R.id.text_sightadd_name2).text.toString())
    }

    @Test
    fun aFreshInstallShowsOnlyTheDefaultList() {
        // With no old data, starting the main screen only creates the default list.
        startMain()
        val activity = start()
        assertEquals("My sightings", row(activity, R.id.list_names_recylcler, 0).findViewById<TextView>(R.id.name).text.toString())
        assertEquals(listOf(1, 0), listOf(count("SELECT count(*) FROM sighting_lists"), count("SELECT count(*) FROM sightings")))
    }

    @Test
    fun aQuickSightingWhoseListWasDeletedGoesToTheFirstList() {
        val activity = start()
        // The default list is created in the background when the screen starts.
        waitFor { count("SELECT count(*) FROM sighting_lists") == 1 }
        // A second list is inserted directly and then marked as last used.
        Thread { room.sightingsDao().insert(SightingList(2, "Garden")) }.apply { start(); join() }
        prefs.writeInt(PrefsManager.SIGHTINGS_LAST_LIST_USED, 2)
        // Deletes row 1 before row 0. Deleting row 0 first would shift the second list to index 0,
        // and the wait for a row at index 1 would time out.
        for (index in listOf(1, 0)) {
            row(activity, R.id.list_names_recylcler, index).findViewById<View>(R.id.delete).performClick()
            dialog().getActionButton(WhichButton.POSITIVE).performClick()
        }
        // With its list deleted, the last-used id falls back to 1, even though list 1 is deleted
        // as well.
        assertEquals(1, prefs.getInt(PrefsManager.SIGHTINGS_LAST_LIST_USED))
        // Both lists gone (list 1 too): the default list comes back under a new id
        waitFor { count("SELECT count(*) FROM sighting_lists WHERE id = 3") == 1 }

        val specie = SpecieDataFetcher(DatabaseSingleton.getInstance(app), prefs).getMultipleSpeciesData(toSpecificIds = arrayListOf(2)).first()
        // Passes the stored id 1, which no longer exists; getInt's default of 1 applies only when
        // nothing is stored.
        val add = start(Intent(app, SightingsActivity::class.java).putExtra("sighting-quick-arg", true).putExtra("specie-arg", specie)
            .putExtra("sightings-list-id-arg", prefs.getInt(PrefsManager.SIGHTINGS_LAST_LIST_USED, 1)))
        // The form falls back to the recreated default list and shows its name.
        waitFor { add.findViewById<TextView>(R.id.dropdown_list).text.toString() == "My sightings" }
        click(add, R.id.btn_save)
        waitFor { count("SELECT count(*) FROM sighting_indexes WHERE listId = 3") == 1 }
    }

    @Test
    fun sortsByLatinNameUiNameDateAndGroup() {
        // Builds a sighting keyed by the English name, paired with a species item holding the
        // given path and the English and Latin names.
        fun item(en: String, la: String, path: String, time: Long) =
            SightingSpecieItem(Sighting(0, en, 0, time, 1, "", 0.0, 0.0, ""),
                SpecieItem(0, path, hashMapOf("en_GB" to en, "la" to la), arrayListOf()))
        val items = listOf(item("Blackbird", "Turdus merula", "2", 1), item("robin", "Erithacus rubecula", "1", 3),
            item("Chaffinch", "Fringilla coelebs", "1", 2))
        val sorted = { sort: Int -> SightingInListsFragment.sortSightings(items, sort, "en_GB", "la").map { it.specie.names["en_GB"] } }

        // Latin order: Erithacus, Fringilla, Turdus.
        assertEquals(listOf("robin", "Chaffinch", "Blackbird"), sorted(SightingInListsFragment.SORT_LATIN))
        // UI names in order: B, C, r.
        assertEquals(listOf("Blackbird", "Chaffinch", "robin"), sorted(SightingInListsFragment.SORT_UI))
        // Date order puts the newest first: times 3, 2, 1.
        assertEquals(listOf("robin", "Chaffinch", "Blackbird"), sorted(SightingInListsFragment.SORT_DATE))
        // Path "1" comes before "2". Inside group "1", Chaffinch precedes robin although robin was
        // given first and is newer, so each group is ordered by name.
        assertEquals(listOf("Chaffinch", "robin", "Blackbird"), sorted(SightingInListsFragment.SORT_GROUP))
    }

    @Test
    fun raceCountsKeepTheHighestCountInsideTheRaceWindow() {
        // The expected result fixes the window as this race sees it: times 100, 150 and 199 count,
        // while 99 and 200 do not.
        val race = ExportRaceItem("Race", "", 100, 200, 300, "http://127.0.0.1/race")
        val counts = RaceExportActivity.raceCounts(listOf(sighting("A", 1, 100, 2), sighting("A", 1, 199, 5),
            sighting("A", 1, 150, 3), sighting("B", 2, 200, 7), sighting("C", 3, 99, 1)), race)
        // A keeps its highest count inside the window, max(2, 5, 3) = 5. B at 200 and C at 99 have
        // nothing inside the window and are absent from the map.
        assertEquals(mapOf("A" to 5), counts)
    }
}
