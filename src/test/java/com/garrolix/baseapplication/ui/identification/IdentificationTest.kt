/*
 * Robolectric tests of the identification key: picking tags narrows the species count and the
 * results, the results open a grid or a species page, and reset restores everything. A tablet run
 * sends a chosen result back to the main screen's panes. GoldBirdsHost hosts the identification
 * fragment under a different package name, with union results, to test weighted scoring and
 * per-group tag limits. The last test covers how often the explanation dialog appears and the
 * banner shown when a region is turned off.
 */
package com.garrolix.baseapplication.ui.identification

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.ActivityIdentificationBinding
import com.garrolix.baseapplication.ui.list.GridActivity
import com.garrolix.baseapplication.ui.list.GridFragment
import com.garrolix.baseapplication.ui.list.idle
import com.garrolix.baseapplication.ui.list.next
import com.garrolix.baseapplication.ui.list.startMain
import com.garrolix.baseapplication.ui.list.tapRow
import com.garrolix.baseapplication.ui.monograph.MonographActivity
import com.garrolix.baseapplication.ui.settings.AppSettingsActivity
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.RegionsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A package with weight and limit tables (one selectable tag per group) and union (OR) results. */
class GoldBirdsHost : AppCompatActivity() {
    /**
     * Wraps the real resources and reports idResultsAreExclusive as false, so results are combined
     * as a union. Every other boolean is passed through unchanged.
     */
    private val res by lazy {
        object : Resources(super.getResources().assets, super.getResources().displayMetrics, super.getResources().configuration) {
            override fun getBoolean(id: Int) = id != R.bool.idResultsAreExclusive && super.getBoolean(id)
        }
    }
    /**
     * Code that checks the package name sees the gold variant, which has weight and limit tables.
     */
    override fun getPackageName() = "com.garrolix.birds_nl_gold"
    /**
     * Preference file names are mapped back to the real package name, so the host reads the same
     * preferences as the rest of the app.
     */
    override fun getSharedPreferences(name: String, mode: Int) = super.getSharedPreferences(name.replace(packageName, super.getPackageName()), mode)
    override fun getResources(): Resources = res
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityIdentificationBinding.inflate(layoutInflater).root)
        // commitNow attaches the fragment synchronously, so its views exist as soon as setup()
        // returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragment, IdentificationActivityFragment()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class IdentificationTest {

    private fun identify(main: Activity): Activity {
        main.findViewById<View>(R.id.action_identify).performClick()
        return next(main, IdentificationActivity::class.java)
    }

    private fun tapTag(a: Activity, group: Int, tag: Int) {
        val groups = a.findViewById<RecyclerView>(R.id.rv_tag_groups)
        // Scrolls the group into view and idles so that its row and its nested tag list are bound
        // before the lookup.
        groups.scrollToPosition(group)
        idle()
        groups.findViewHolderForAdapterPosition(group)!!.itemView.findViewById<RecyclerView>(R.id.rv_tags)
            .findViewHolderForAdapterPosition(tag)!!.itemView.performClick()
        idle()
    }

    private fun done(a: Activity) = a.findViewById<TextView>(R.id.btn_identify_done)

    private fun results(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_id_results).adapter!!.itemCount

    @Test
    fun tagsNarrowTheResultsWhichOpenAsAGridAndASpeciesPage() {
        val id = identify(startMain().get())
        // With no tags selected, all 7 species count.
        assertEquals("Fertig (7)", done(id).text.toString())
        assertEquals(id.getColor(R.color.toolbar_background), (done(id).background as ColorDrawable).color)
        assertTrue(id.findViewById<TextView>(R.id.bt_reset).text.isNotBlank())
        // Every country on: no regions banner
        assertFalse(id.findViewById<View>(R.id.btn_settings).isShown)
        // The count drops after each tag, from 7 to 3 and then to 2, because here the results must
        // match every selected tag.
        tapTag(id, 0, 1)
        assertEquals("Fertig (3)", done(id).text.toString())
        tapTag(id, 1, 1)
        assertEquals("Fertig (2)", done(id).text.toString())
        assertEquals(2, id.findViewById<RecyclerView>(R.id.rv_selected_tags).adapter!!.itemCount)
        assertEquals(2, results(id))

        tapRow(id, R.id.rv_id_results, 1)
        val page = shadowOf(id).nextStartedActivity
        assertEquals(MonographActivity::class.java.name, page.component!!.className)
        // Result row 1 is species 8, and it opens its species page.
        assertEquals(8, page.getParcelableExtra<SpecieItem>("specie-arg")!!.id)

        done(id).performClick()
        val grid = next(id, GridActivity::class.java)
        assertEquals(2, grid.findViewById<RecyclerView>(R.id.gridRecycler).adapter!!.itemCount)

        id.findViewById<View>(R.id.bt_reset).performClick()
        idle()
        assertEquals("Fertig (7)", done(id).text.toString())
        assertEquals(7, results(id))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onTabletsAResultOfTheFullListOpensTheGridPaneOnTheMainScreen() {
        val controller = startMain()
        val id = identify(controller.get())
        // On sw600dp, tapping a result finishes the identification screen and returns control to
        // the main screen.
        tapRow(id, R.id.rv_id_results, 2)
        assertTrue(id.isFinishing)
        // The main screen reads the choice when it resumes: a grid of all 7 species plus species 3
        // in the right pane.
        controller.pause().resume()
        idle()
        val grid = controller.get().supportFragmentManager.findFragmentById(R.id.fragment) as GridFragment
        assertEquals(7, grid.requireView().findViewById<RecyclerView>(R.id.gridRecycler).adapter!!.itemCount)
        assertEquals(3, controller.get().supportFragmentManager.findFragmentById(R.id.fragment_right)!!
            .requireArguments().getParcelable<SpecieItem>("specie-arg")!!.id)
    }

    @Test
    fun withWeightsResultsAreAScoredUnionAndEachGroupKeepsItsLimit() {
        startMain()
        val host = Robolectric.buildActivity(GoldBirdsHost::class.java).setup().get()
        idle()
        tapTag(host, 0, 0)
        // The colour group allows one tag, so a second tap replaces the first instead of adding to
        // it, and the header shows 1/1.
        tapTag(host, 0, 1)
        val groupName = host.findViewById<RecyclerView>(R.id.rv_tag_groups).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_group_name)
        assertEquals("Farbe (1/1)", groupName.text.toString())
        assertEquals("Fertig (3)", done(host).text.toString())
        tapTag(host, 1, 0)
        done(host).performClick()
        val grid = shadowOf(host).nextStartedActivity
        // Union results come ranked by score, highest first.
        assertEquals(listOf(3, 4, 8, 1, 5), grid.getSerializableExtra("species-indices-arg"))
        // Scores are rounded to two decimals with Math.round(x × 100) / 100, so 22.666… becomes
        // 22.67.
        assertEquals(listOf(22.67f, 16f, 16f, 6.67f, 6.67f), grid.getFloatArrayExtra("species-scores-arg")!!.map { Math.round(it * 100) / 100f })
    }

    @Test
    fun theExplanationShowsTwiceAndTheRegionsBannerOpensTheRegionSettings() {
        val main = startMain().get()
        val app = RuntimeEnvironment.getApplication()
        val region = RegionsManager.getRegionsInApp(app, DatabaseSingleton.getInstance(app))[0]
        // Turning off the first region is what makes the regions banner appear.
        PrefsManager(app).writeBool(RegionsManager.getRegionDisabledPrefsKey(region), true)
        val shown = ShadowDialog.getShownDialogs().size
        repeat(3) { identify(main) }
        // Over three openings the explanation dialog is shown only twice.
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size)

        val id = identify(main)
        // A disabled region shows both the notice and the settings button.
        assertTrue(id.findViewById<View>(R.id.txt_missing_regions).isShown && id.findViewById<View>(R.id.btn_settings).isShown)
        id.findViewById<View>(R.id.btn_settings).performClick()
        val settings = shadowOf(id).nextStartedActivity
        assertEquals(AppSettingsActivity::class.java.name, settings.component!!.className)
        // The settings screen opens directly on its region section.
        assertEquals("region", settings.getStringExtra("settings-ui-arg"))
    }
}
