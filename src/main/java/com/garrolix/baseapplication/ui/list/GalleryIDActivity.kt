/*
 * Builds a grid of gallery categories from category paths passed in the intent, looking each path
 * up in the local database for the current locale. The header image and the tiles both follow the
 * PREF_CONTENT_OFFLINE preference: a locally decoded bitmap when it is set, otherwise a Firebase
 * Storage reference loaded by Glide. The activity registers itself as the adapter's listener, so
 * taps return through onGalleryCategorySelected.
 */
package com.garrolix.baseapplication.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.model.CategoryItem
import com.garrolix.baseapplication.databinding.ActivityGalleryIdBinding
import com.garrolix.baseapplication.ui.list.adapter.GalleryAdapter
import com.garrolix.baseapplication.util.PrefsManager

/**
 * Subcategories of one gallery category. A tap returns the path to MainActivity on tablets and
 * opens GridActivity on phones.
 */
class GalleryIDActivity : AppCompatActivity(), GalleryFragment.OnGalleryCategoryListener {
    private lateinit var binding: ActivityGalleryIdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryIdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefsManager = PrefsManager(this)
        val isTablet = resources.getBoolean(R.bool.isTablet)

        binding.toolbarTitle.text = intent.getStringExtra("specie-name-arg")
        binding.toolbarTitleMultipleLines.visibility = View.GONE
        binding.actionCompareExpand.visibility = View.GONE
        binding.back.setOnClickListener { finish() }
        binding.home.setOnClickListener { finish() }
        val headerImage = intent.getStringExtra("gallery-header-img-arg")
        // A missing header extra hides the image view. Otherwise the offline flag decides where
        // the picture comes from.
        if (headerImage == null) {
            binding.subcategoryHeaderImg.visibility = View.GONE
        } else if (prefsManager.getBool("PREF_CONTENT_OFFLINE")) {
            binding.subcategoryHeaderImg.setImageBitmap(OfflineDataFetcher(this).getOfflineBitmap(headerImage))
        } else {
            // The extra holds a name relative to the content bucket, so the full reference is the
            // bucket string plus that name, for example bucket + "header.jpg".
            Glide.with(this).load(FirebaseStorage.getInstance().getReferenceFromUrl(getString(R.string.firebase_content_bucket) + headerImage)).into(binding.subcategoryHeaderImg)
        }

        val categories = ArrayList<CategoryItem>()
        val db = DatabaseSingleton.getInstance(applicationContext)
        @Suppress("UNCHECKED_CAST")
        for (path in intent.getSerializableExtra("gallery-id-path-arg") as ArrayList<String>) {
            // One query is made per path, with the locale id preference passed as a string
            // argument, so only rows in the current content language match.
            val cursor = db.rawQuery("SELECT title, current_path_title, image, cat_set FROM categories WHERE path = ? AND language = ?",
                arrayOf(path, prefsManager.getInt("PREF_CURRENT_LOCALE_ID").toString()))
            // A path with no row for this locale is skipped, so the grid can hold fewer tiles than
            // paths. Tiles keep the order of the paths, and only the first matching row is used.
            if (cursor.moveToFirst()) {
                // The cursor columns are read in the order the SELECT lists them: title,
                // current_path_title, image, cat_set.
                categories.add(CategoryItem(path, 0, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)))
            }
            cursor.close()
        }
        // The column count comes from a separate integer resource for tablets and for phones.
        binding.rvGalleryId.layoutManager = GridLayoutManager(this, resources.getInteger(if (isTablet) R.integer.num_gallery_id_columns_tablet else R.integer.num_gallery_id_columns))
        binding.rvGalleryId.adapter = GalleryAdapter(categories, this, prefsManager.getBool("PREF_CONTENT_OFFLINE"), this)
    }

    /**
     * The tablet branch hands the path back under species-path-arg and closes this screen. The
     * phone branch keeps this activity on the back stack, so Back returns to the subcategories.
     */
    override fun onGalleryCategorySelected(category: CategoryItem) {
        if (resources.getBoolean(R.bool.isTablet)) {
            setResult(RESULT_OK, Intent().putExtra("species-path-arg", category.path))
            finish()
        } else {
            val intent = Intent(this, GridActivity::class.java)
            intent.putExtra("specie-name-arg", category.currentPathTitle)
            intent.putExtra("species-path-arg", category.path)
            startActivity(intent)
        }
    }
}
