/*
 * Loads the drawer entries from the database into items and binds them either as section headers
 * or as tappable action rows. getSideItemData must be called with an open database before anything
 * shows; it replaces the whole list and rebinds. Tapped action rows are handed back whole,
 * including the parsed extra info, so the listener decides the action.
 */
package com.garrolix.baseapplication.ui.sidemenu

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ItemSideMenuBinding
import com.garrolix.baseapplication.util.ImageFromAssets
import com.garrolix.baseapplication.util.PrefsManager
import org.json.JSONObject

/**
 * Drawer rows from the side_menu table. "header" rows are section titles; the others call back
 * onSideMenuActionClicked. Titles are "locale:text|…" when sideMenuIsMultiLingual is set.
 */
class SideMenuAdapter(private val context: Context, private val listener: OnSideMenuListener) :
    RecyclerView.Adapter<SideMenuAdapter.ViewHolder>() {

    interface OnSideMenuListener {
        fun onSideMenuActionClicked(action: SideMenuItem)
    }

    class ViewHolder(val binding: ItemSideMenuBinding) : RecyclerView.ViewHolder(binding.root)

    var items = ArrayList<SideMenuItem>()

    fun getSideItemData(db: SQLiteDatabase) {
        items.clear()
        /**
         * The SELECT's column order fixes the indexes read below; rows arrive in item_order.
         */
        val c = db.rawQuery("SELECT Type, Title, SettingsAction, Filename, AdditionalInfo, Icon FROM side_menu ORDER BY item_order", null)
        while (c.moveToNext()) {
            // A null AdditionalInfo parses as an empty JSON object; otherwise each key maps to its
            // value, e.g. {"url":"x"} gives url to "x".
            val json = JSONObject(c.getString(4) ?: "{}")
            val info = json.keys().asSequence().associateWith { json.opt(it) }
            items.add(SideMenuItem(c.getString(0), c.getString(1), c.getString(2) ?: "", c.getString(3) ?: "", info, c.getString(5) ?: ""))
        }
        c.close()
        notifyDataSetChanged()
    }

    private fun localized(title: String): String {
        // Titles are used as stored unless the bool resource enables per-locale titles.
        if (!context.resources.getBoolean(R.bool.sideMenuIsMultiLingual)) return title
        val locale = PrefsManager(context).getString("PREF_CURRENT_UI_LOCALE")
        // Same rule as the product screen: the part after "code:" for the current UI locale, else
        // the whole title.
        return title.split("|").map { it.split(":", limit = 2) }.firstOrNull { it.size == 2 && it[0] == locale }?.get(1) ?: title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSideMenuBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val isHeader = item.Type == "header"
        holder.binding.headerTitle.visibility = if (isHeader) View.VISIBLE else View.GONE
        holder.binding.icon.visibility = if (isHeader) View.GONE else View.VISIBLE
        holder.binding.menuTitle.visibility = if (isHeader) View.GONE else View.VISIBLE
        holder.binding.headerTitle.text = localized(item.Title)
        holder.binding.menuTitle.text = localized(item.Title)
        if (item.Icon.isNotEmpty()) holder.binding.icon.setImageBitmap(ImageFromAssets.getBitmapFromAssets(context, item.Icon))
        // Header rows keep a click listener but ignore taps.
        holder.binding.root.setOnClickListener { if (!isHeader) listener.onSideMenuActionClicked(item) }
    }
}
