/*
 * Reads in-app product data from the content database: the constructor loads the whole
 * file-to-product map once, while getInAppProducts runs a new query on every call.
 */
package com.garrolix.baseapplication.data

import android.database.sqlite.SQLiteDatabase
import com.garrolix.baseapplication.data.model.InAppProductItem

class InAppProductsFetcher(private val db: SQLiteDatabase) {
    /** Media file id to the id of the product that unlocks it. */
    @JvmField
    val inAppFileIds = HashMap<Int, Int>()

    init {
        val c = db.rawQuery("SELECT file_id, in_app_products_id FROM in_app_products_files", null)
        // When a file id is listed for several products, the product from the last row read wins,
        // since each assignment replaces the earlier value.
        while (c.moveToNext()) inAppFileIds[c.getInt(0)] = c.getInt(1)
        c.close()
    }

    fun getInAppFileIds() = inAppFileIds

    /** The primary collection, plus the secondary one (listed first) when includeSecondary is set. */
    fun getInAppProducts(includeSecondary: Boolean): ArrayList<InAppProductItem> {
        val list = ArrayList<InAppProductItem>()
        // secondary holds 0 or 1, so the argument "0" keeps primary rows only and "1" keeps both;
        // rows with 1 sort before those with 0.
        val c = db.rawQuery(
            "SELECT id, id_android, app_section, type, product_set, file_set, secondary, title, description, sales_tag, image, video FROM in_app_products WHERE secondary <= ? ORDER BY secondary DESC, item_order",
            arrayOf(if (includeSecondary) "1" else "0")
        )
        while (c.moveToNext()) {
            list.add(InAppProductItem(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5),
                c.getInt(6) == 1, c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11)))
        }
        c.close()
        return list
    }
}
