/*
 * Picks the export race that is active now from a JSON string held in Firebase Remote Config, and
 * matches it against a fixed in-app list of banners. getCurrentExportRaceOption yields the race
 * item that the caller can then pass to getCurrentExportRaceBanner.
 */
package com.garrolix.baseapplication.ui.sightings.helper

import android.content.Context

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.ExportRaceBannerItem
import com.garrolix.baseapplication.data.model.ExportRaceItem

import org.json.JSONObject

import timber.log.Timber

class SightingsExportRaceHelper(
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig
) {

    fun getCurrentExportRaceOption(): ExportRaceItem? {
        // Keys are checked in this order, so when both windows include now the winter race wins.
        val exportRaceKeys = listOf("exportWinterRace", "exportSummerRace")
        val racesJson: String = remoteConfig.getString(context.getString(R.string.firebase_remote_config_key))
        val now = System.currentTimeMillis()

        if (racesJson.isNotEmpty()){
            val json = JSONObject(racesJson)
            exportRaceKeys.forEach { exportRaceKey ->
                try {
                    val exportRaceItem = Gson().fromJson(json.get(exportRaceKey).toString(), ExportRaceItem::class.java)

                    // The window includes its start and excludes the deadline: with raceStarted
                    // 1000 and raceExportDeadline 2000, now 1999 returns the item and now 2000
                    // moves on to the next key.
                    if (now >= exportRaceItem.raceStarted &&
                        now < exportRaceItem.raceExportDeadline) {
                        return exportRaceItem
                    }
                } catch (e: Exception) {
                    //Thrown if the key does not exist or cannot be parsed
                    Timber.tag("SightingsExport").d("No Export Race available for key: $exportRaceKey")
                }
            }
        }

        return null
    }

    companion object {
        var exportRaceBanners: ArrayList<ExportRaceBannerItem> = arrayListOf(
            ExportRaceBannerItem(
                "Stunde der Wintervögel",
                1704409200000,
                1704668399000,
                "nabu-winter-race-2024.jpeg"
            )
        )
    }

    fun getCurrentExportRaceBanner(raceItem: ExportRaceItem): ExportRaceBannerItem? {
        // A banner matches only when its name, start and end equal those of the race item, and
        // only while now is before the banner's end; otherwise the result is null.
        return exportRaceBanners.firstOrNull { race ->
            race.raceName == raceItem.raceName &&
                    race.raceStarted == raceItem.raceStarted &&
                    race.raceEnded == raceItem.raceEnded &&
                    System.currentTimeMillis() < race.raceEnded
        }
    }

    /**
     * Builds a fixed item from constants, independent of remote config and the current time.
     */
    fun getTestRaceOption(): ExportRaceItem {
        return ExportRaceItem(
            "Stunde der Wintervögel",
            "05. Bis 07. Jan 2024",
            1702162800000L,
            1703890800000,
            1706569200000L,
            "https://winter-race.example/modules/stunde-der-wintervoegel/eintragen.php?"
        )
    }
}
