/*
 * Reads identification data from an open SQLite database. One method returns the attributes for a
 * language, each filled with its ordered characteristics. The other returns the species linked to
 * one characteristic, leaving species loading and blocking to SpecieDataFetcher. Each call builds
 * new lists and closes every cursor after reading it.
 */
package com.garrolix.baseapplication.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.util.PrefsManager

class IdentificationDataFetcher(
    private val db: SQLiteDatabase,
    private val prefsManager: PrefsManager
) {
    fun getAttributes(localeId: Int): ArrayList<AttributeItem> {
        val attributes = ArrayList<AttributeItem>()
        // Reads attributes in database order with an empty characteristics list each, which the
        // loop below fills. If nothing matches, the result is an empty list and no further queries
        // run.
        var cursor = db.rawQuery("SELECT id, name FROM attributes WHERE language = $localeId", null)

        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val name = cursor.getString(1)
            attributes.add(AttributeItem(id, name, ArrayList()))
        }

        cursor.close()

        // One extra query runs per attribute. The query filters by the same language and sorts by
        // item_order, and the column indexes follow the SELECT order: id, name, image.
        for (attribute in attributes) {

            cursor = db.rawQuery(
                "SELECT id, name, image FROM attributes_characteristics WHERE language = $localeId and attributes_id = ${attribute.id} ORDER BY item_order",
                null
            )

            while (cursor.moveToNext()) {
                attribute.attributesCharacteristics.add(
                    AttributeCharacteristicItem(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            }

            cursor.close()

        }


        return attributes
    }

    /**
     * Returns full species data for the species linked to the characteristic. Blocked criteria
     * are applied, and no links give an empty list.
     */
    fun getSpeciesFromAttributeId(
        attributeCharacteristicId: Int,
        context: Context
    ): ArrayList<SpecieItem> {
        val speciesIds = ArrayList<Int>()
        // Linked mono_id values are collected as returned, duplicates included, and passed on as
        // the species ids to load.
        val cursor = db.rawQuery(
            "SELECT mono_id FROM attributes_characteristics_to_mono WHERE attributes_characteristics_id= $attributeCharacteristicId",
            null
        )

        while (cursor.moveToNext()) {
            speciesIds.add(cursor.getInt(0))
        }

        cursor.close()

        val specieDataFetcher = SpecieDataFetcher(db, prefsManager)

        // first and last parameters keep their default values
        return specieDataFetcher.getMultipleSpeciesData(
            toSpecificIds = speciesIds,
            blockCriteria = specieDataFetcher.getBlockedCriteria(context)
        )

    }


}
