/*
 * Reads the cross-promotion rows for one locale from the content database, in item_order, into
 * name, image and package-name items; a locale with no rows yields an empty list.
 */
package com.garrolix.baseapplication.data

import android.database.sqlite.SQLiteDatabase
import com.garrolix.baseapplication.data.model.CrossPromotionItem

class CrossPromotionFetcher(private val db: SQLiteDatabase) {

    fun fetchCrossPromotionsAvailable(language: String): ArrayList<CrossPromotionItem> {
        val list = ArrayList<CrossPromotionItem>()
        val c = db.rawQuery("SELECT name, image, package_name FROM cross_promotions WHERE locale = ? ORDER BY item_order", arrayOf(language))
        while (c.moveToNext()) list.add(CrossPromotionItem(c.getString(0), c.getString(1), c.getString(2)))
        c.close()
        return list
    }
}
