/*
 * Lists the top-level species categories of the current language in a grid of cards. setData reads
 * every category row, nests two-level paths under their parent, and keeps only categories that
 * have species or subcategories. It then sorts them by numeric id and binds them to one of two
 * adapters, chosen by a resource flag. onAttach must run first, because the adapters receive the
 * listener it stores. Species lookups go through a SpecieDataFetcher, which onViewCreated builds
 * from the shared database and PrefsManager.
 */
package com.garrolix.baseapplication.ui.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.CategoryItem
import com.garrolix.baseapplication.ui.list.adapter.GalleryAdapter
import com.garrolix.baseapplication.ui.list.adapter.GallerySecondaryAdapter
import com.garrolix.baseapplication.util.PrefsManager

/**
 * Bundle key shared by newInstance, which writes it, and onCreate, which reads it back.
 */
private const val ARG_SUBCATEGORY = "category"

/**
 * A simple [Fragment] subclass.
 * Use the [GalleryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GalleryFragment : Fragment() {
    private var subcategory: String? = null
    private var categories = ArrayList<CategoryItem>()
    /**
     * Assigned in onAttach, which runs before onViewCreated, so it is initialized when setData
     * passes it to the adapters.
     */
    private lateinit var listener: OnGalleryCategoryListener
    private lateinit var specieDataFetcher: SpecieDataFetcher
    private lateinit var prefsManager : PrefsManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subcategory = it.getString(ARG_SUBCATEGORY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val db =
            DatabaseSingleton.getInstance(requireContext().applicationContext)
        prefsManager = PrefsManager(requireContext())
        specieDataFetcher =
            SpecieDataFetcher(db, prefsManager)
        setData(view)
    }

    private fun setData(view: View){
        //CATEGORIES - Get Category Names
        var tempCategories = ArrayList<CategoryItem>()
        // The query parameter is the locale id stored in preferences, converted to a string. ORDER
        // BY path puts a parent such as "4" before its children such as "4-2", so the find below
        // can already see the parent.
        val cursor = DatabaseSingleton.getInstance(requireContext().applicationContext)
            .rawQuery("SELECT path, title, image, cat_set, current_path_title FROM categories WHERE language = ? ORDER BY path ASC", arrayOf(PrefsManager(requireContext()).getInt(
                "PREF_CURRENT_LOCALE_ID").toString()))

        while (cursor.moveToNext()) {
            val path = cursor.getString(0)
            // "4" gives one segment and becomes a category with pathId 4. "4-2" gives two segments
            // and is attached to category 4. Paths with three or more segments match no branch and
            // are skipped. A first segment that is not a number throws NumberFormatException.
            val fullPath = path.split("-")
            val id = fullPath[0].toInt()
            if (fullPath.size == 1) {
                val title = cursor.getString(1)
                val currentPathTitle = cursor.getString(4)
                val image = cursor.getString(2)
                val catSet = cursor.getInt(3)
                tempCategories.add(CategoryItem(path, id, title,currentPathTitle,image,catSet))
            }else if (fullPath.size == 2){
                // If the parent row was not seen, find returns null and the subcategory path is
                // dropped through the safe call.
                val category = tempCategories.find { it.pathId == fullPath[0].toInt() } // will find the exact object

                category?.subCategories?.add(path) // add a new sub category path because we're on a subset level
            }
        }

        cursor.close()

        // Fetched once and reused for every category's species lookup in the loop below.
        val blockedCriteria = specieDataFetcher.getBlockedCriteria(requireContext())
        categories.clear()
        for (category in tempCategories) {
            val allowOverlap = requireContext().resources.getBoolean(R.bool.monographsCanBelongToMultipleGroups)
            val allSpecies = specieDataFetcher.getMultipleSpeciesData(category.path, null, blockedCriteria, allowOverlap)
            // A category is kept if at least one species remains after blocked criteria, or if it
            // has subcategories. Otherwise it is left out of the grid.
            if (allSpecies.size > 0 || category.subCategories.size > 0)
                categories.add(category)
        }


        val isTablet = requireContext().resources.getBoolean(R.bool.isTablet)
        var columnCount = requireContext().resources.getInteger(if (isTablet) R.integer.num_gallery_columns_tablet else R.integer.num_gallery_columns)

        if (context != null && requireContext().resources.getBoolean(R.bool.appHasGalleryVerticalDividers)) {
            view.findViewById<RecyclerView>(R.id.galleryRecycler).addItemDecoration(
                DividerItemDecoration(view.findViewById<RecyclerView>(R.id.galleryRecycler).context, RecyclerView.VERTICAL)
            )
        }

        // Sorted by numeric pathId because string order from the query puts "10" before "2". Paths
        // 1, 10, 2 end up as 1, 2, 10.
        categories = ArrayList(categories.sortedBy { it.pathId })
        view.findViewById<RecyclerView>(R.id.galleryRecycler).layoutManager = GridLayoutManager(context, columnCount)
        // Both adapters receive the same list, the offline-content preference and the host
        // listener. Only the resource flag decides which layout is used.
        if (requireContext().resources.getBoolean(R.bool.appHasSecondaryGalleryLayout)) {
            view.findViewById<RecyclerView>(R.id.galleryRecycler).adapter = GallerySecondaryAdapter(categories, requireContext(), prefsManager.getBool("PREF_CONTENT_OFFLINE"), listener)
        } else {
            view.findViewById<RecyclerView>(R.id.galleryRecycler).adapter = GalleryAdapter(categories, requireContext(), prefsManager.getBool("PREF_CONTENT_OFFLINE"), listener)
        }

        // The header image is shown only on phones, and only when the appHasGalleryHeader flag is
        // set.
        view.findViewById<ImageView>(R.id.header_image).visibility = if (!isTablet && resources.getBoolean(R.bool.appHasGalleryHeader)) View.VISIBLE else View.GONE
    }

    interface OnGalleryCategoryListener {
        fun onGalleryCategorySelected(category: CategoryItem)
    }

    /**
     * Throws a RuntimeException when the host does not implement OnGalleryCategoryListener, so the
     * fragment cannot run without a handler for category selection.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnGalleryCategoryListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnGalleryCategoryListener"
            )
        }
    }

    companion object {
        /**
         * Stores the subcategory in the arguments Bundle, where it is restored when the system
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(subcategory: String) =
            GalleryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SUBCATEGORY, subcategory)
                }
            }
    }
}
