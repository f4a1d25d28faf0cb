/*
 * Holds a species' id, path, names and images, and fetches its extra content on demand. Each
 * media, file-set and AR-model accessor runs a new query by id on the shared content database. The
 * three status checks hand the item's criteria to SpecieDataFetcher and look for a localized label
 * in its result. criteria and score are set after construction and travel with the item when it is
 * parcelled.
 */
package com.garrolix.baseapplication.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager

/**
 * A species (monograph). Equal by id. names and images are fields with explicit getters, because
 * callers use both forms.
 */
class SpecieItem(
    val id: Int,
    val path: String,
    @JvmField val names: HashMap<String, String>,
    @JvmField val images: ArrayList<String>
) : Parcelable {
    /** criteria_sets_id to its criteria ids. */
    var criteria: HashMap<Int, ArrayList<Int>>? = null
    var score: Float? = null

    fun getNames() = names
    fun getImages() = images

    fun isRegular(context: Context, sdf: SpecieDataFetcher) = hasStatus(context, sdf, R.string.regular_key)
    fun isVagrant(context: Context, sdf: SpecieDataFetcher) = hasStatus(context, sdf, R.string.vagrant_key)
    fun isEndemic(context: Context, sdf: SpecieDataFetcher) = hasStatus(context, sdf, R.string.endemic_key)

    /** Status set 1, or with regions every criterion of the species, labelled by the fetcher. */
    private fun hasStatus(context: Context, sdf: SpecieDataFetcher, key: Int): Boolean {
        val regions = context.resources.getBoolean(R.bool.appHasRegions)
        // A null criteria map yields an empty list, and the fetcher is still called; with regions,
        // the ids of every set are joined in map order, and duplicates are kept.
        val ids = if (regions) ArrayList(criteria?.values?.flatten() ?: listOf()) else criteria?.get(1) ?: ArrayList()
        // The result is searched for the exact string-resource text in the current locale, so a
        // label spelled differently never matches.
        return sdf.getStatusData(context, ids, regions).contains(context.getString(key))
    }

    fun getAudioTracks(context: Context) = files(context, R.integer.fileset_audio)
    fun getEggs(context: Context) = files(context, R.integer.fileset_eggs)
    fun getMaps(context: Context) = files(context, R.integer.fileset_maps)
    fun getSecondaryMaps(context: Context) = files(context, R.integer.fileset_maps_secondary)
    fun getTracks(context: Context) = files(context, R.integer.fileset_tracks)
    fun getVideo(context: Context) = files(context, R.integer.fileset_videos)

    /**
     * The file_set value that each accessor uses is held in integer resources, not here.
     */
    private fun files(context: Context, fileSetRes: Int) =
        getExtraContentFiles(context, context.resources.getInteger(fileSetRes))

    /** The species' files of one file set (monograph_files.file_set), in file id order. */
    fun getExtraContentFiles(context: Context, fileSet: Int): ArrayList<SpeciesMediaItem> {
        val list = ArrayList<SpeciesMediaItem>()
        // Nothing is cached on the item, so each call reads the table again.
        val c = DatabaseSingleton.getInstance(context).rawQuery(
            "SELECT file_id, filename FROM monograph_files WHERE monographs_id = ? AND file_set = ? ORDER BY file_id",
            arrayOf(id.toString(), fileSet.toString())
        )
        while (c.moveToNext()) list.add(SpeciesMediaItem(c.getInt(0), c.getString(1)))
        c.close()
        return list
    }

    fun getARModels(context: Context): ArrayList<ARModelItem> {
        val list = ArrayList<ARModelItem>()
        val c = DatabaseSingleton.getInstance(context).rawQuery(
            "SELECT prefix, name FROM monograph_ar_models WHERE monographs_id = ?", arrayOf(id.toString())
        )
        while (c.moveToNext()) list.add(ARModelItem(c.getString(0), c.getString(1)))
        c.close()
        return list
    }

    /**
     * Maps carry their legend in the UI language when the parameter MapLocales lists it:
     * "map_1.jpg" becomes "map_1_en_GB.jpg". ignoreStandardMapNames keeps the stored name.
     */
    fun getMapName(filename: String, prefsManager: PrefsManager, parametersManager: ParametersManager, context: Context): String {
        val locale = prefsManager.getString(PrefsManager.CURRENT_UI_LOCALE)
        // MapLocales is split on commas without trimming, so the stored locale must equal an entry
        // exactly; a missing parameter or locale keeps the filename.
        if (context.resources.getBoolean(R.bool.ignoreStandardMapNames) || locale == null ||
            parametersManager.getStringParameter("MapLocales")?.split(",")?.contains(locale) != true) return filename
        // lastIndexOf leaves any earlier dots in the stem: "a.b.png" with locale fr_FR gives
        // "a.b_fr_FR.png", and a name without a dot just gets "_fr_FR" appended.
        val dot = filename.lastIndexOf('.')
        return if (dot < 0) filename + "_" + locale else filename.substring(0, dot) + "_" + locale + filename.substring(dot)
    }

    /**
     * Only the id counts, so two items with the same id but different criteria or score are equal,
     * and hashCode returns the id to match.
     */
    override fun equals(other: Any?) = other is SpecieItem && other.id == id
    override fun hashCode() = id

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly: id, path, names, images, criteria,
     * score. The nullable criteria and score are written so that a null comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(path)
        dest.writeSerializable(names)
        dest.writeStringList(images)
        dest.writeSerializable(criteria)
        dest.writeValue(score)
    }

    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecieItem> {
            override fun createFromParcel(p: Parcel) = SpecieItem(
                p.readInt(), p.readString()!!, p.readSerializable() as HashMap<String, String>, p.createStringArrayList()!!
            ).apply {
                criteria = p.readSerializable() as HashMap<Int, ArrayList<Int>>?
                score = p.readValue(null) as Float?
            }

            override fun newArray(size: Int) = arrayOfNulls<SpecieItem>(size)
        }
    }
}
