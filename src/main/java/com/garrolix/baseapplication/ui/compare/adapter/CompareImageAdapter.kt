/*
 * PagerAdapter that builds one ViewPager page per MonographImage, showing the picture and its
 * comment and passing taps to the OnCompareSelectionListener. setImages replaces the list, and
 * because getItemPosition returns POSITION_NONE, every page is rebuilt. In offline mode bitmaps
 * come downsized from OfflineDataFetcher; otherwise Glide loads a Firebase Storage reference made
 * of the bucket string plus the image name. With thumbnails on, only position 0 uses the "thumb_"
 * file name.
 */
package com.garrolix.baseapplication.ui.compare.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.firebase.storage.FirebaseStorage
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.ui.compare.OnCompareSelectionListener
import com.garrolix.baseapplication.ui.monograph.adapter.MonographImage
import com.garrolix.baseapplication.util.view.CustomFontTextView
import com.garrolix.baseapplication.util.view.GlideApp

import java.util.ArrayList

class CompareImageAdapter(
    private val context: Context,
    private val listener: OnCompareSelectionListener,
    private val offlineMode: Boolean? = false
) : PagerAdapter() {

    private var images = ArrayList<MonographImage>()
    private var useThumbnails = false
    private lateinit var inflater: LayoutInflater
    /**
     * Created with the adapter and used only in offline mode.
     */
    private var dataFetcher = OfflineDataFetcher(context)

    override fun getCount(): Int {
        return images.size
    }

    /**
     * thumbnails picks the smaller offline size and the thumb_ name for page 0.
     */
    fun setImages(list: ArrayList<MonographImage>, thumbnails: Boolean = false) {
        useThumbnails = thumbnails
        images = list
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewItem = inflater.inflate(R.layout.item_monograph_image, container, false)
        val image = images[position]

        val containerLayout = viewItem.findViewById(R.id.container_layout) as RelativeLayout
        containerLayout.setBackgroundColor(Color.TRANSPARENT)

        if (offlineMode!!) {
            var imageName = image.image
            // The offline size is 380, or 190 in thumbnail mode; for example, in thumbnail mode
            // page 0 with "red fox.jpg" loads "thumb_red-fox.jpg" at 190, while page 1 loads its
            // plain name at 190.
            var imageSize = 380
            if (useThumbnails) {
                imageSize = 190
                if (position == 0) {
                    imageName = "thumb_".plus(image.image).replace(" ", "-")
                }
            }
            val bitmap = dataFetcher.getOfflineDownsizedBitmap(imageSize, imageName)
            viewItem.findViewById<ImageView>(R.id.slider_img).setImageBitmap(bitmap)
        } else {
            val storage = FirebaseStorage.getInstance()
            // The bucket string is prefixed directly to the file name, with the same thumb_ rule
            // as offline mode.
            val storageReference =
                storage.getReferenceFromUrl(context.getString(R.string.firebase_content_bucket).plus(if (useThumbnails && (position == 0)) {
                    "thumb_".plus(image.image).replace(" ", "-")
                } else image.image))

            GlideApp
                .with(context)
                .load(storageReference)
                .placeholder(R.drawable.loading_bar)
                .dontAnimate()
                .into(viewItem.findViewById<ImageView>(R.id.slider_img))
        }


        viewItem.findViewById<CustomFontTextView>(R.id.slider_comment).text = image.comment

        (container as ViewPager).addView(viewItem, 0)

        // A tap anywhere on the page passes that page's image to the listener.
        viewItem.setOnClickListener {
            listener.onCompareImgClicked(image)
        }
        return viewItem
    }

    // Built pages are rebuilt on notifyDataSetChanged, so they show the images set last.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    /**
     * The view returned by instantiateItem is the page key, so it is removed directly;
     * isViewFromObject depends on that same identity.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
        (container as ViewPager).removeView(obj as View)

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
