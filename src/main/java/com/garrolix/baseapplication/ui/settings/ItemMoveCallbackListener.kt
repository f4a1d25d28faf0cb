/*
 * Drives drag-to-reorder of the language list: each drag step swaps rows in the adapter, and
 * clearView tells it the drag is over so it can report the order.
 */
package com.garrolix.baseapplication.ui.settings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.ui.settings.adapter.LanguageSortAdapter

/** Vertical drag of the language rows; the order is reported when a drag ends. */
class ItemMoveCallbackListener(private val adapter: LanguageSortAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * Called once per row crossed, so a drag over two rows arrives as two adjacent swaps;
     * returning true accepts each.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after every drag, moved or not; the adapter decides whether to report.
        adapter.onRowClear()
    }
}
