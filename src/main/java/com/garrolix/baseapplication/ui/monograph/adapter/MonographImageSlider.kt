/*
 * ViewPager adapter for monograph images. setImages replaces the list and asks the pager to
 * refresh. instantiateItem inflates a page, loads its picture either from offline storage or from
 * Firebase Storage through GlideApp, and adds the page to the container. The page's root view
 * doubles as the key object, which is why isViewFromObject compares the two and destroyItem
 * removes that object.
 */
package com.garrolix.baseapplication.ui.monograph.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.firebase.storage.FirebaseStorage
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.databinding.ItemMonographImageBinding
import com.garrolix.baseapplication.util.view.GlideApp

class MonographImageSlider(
    private val context: Context,
    private val listener: OnMonographImageClickListener,
    private val offline: Boolean
) : PagerAdapter() {

    /**
     * The list is empty until setImages is called, so the pager shows no pages before then.
     */
    private var images = ArrayList<MonographImage>()

    fun setImages(list: ArrayList<MonographImage>) {
        images = list
        notifyDataSetChanged()
    }

    override fun getCount() = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, because the page is added to the container explicitly before
        // it is returned.
        val b = ItemMonographImageBinding.inflate(LayoutInflater.from(context), container, false)
        val image = images[position]
        if (offline) {
            // Each page creates its own offline fetcher to decode the image.
            b.sliderImg.setImageBitmap(OfflineDataFetcher(context).getOfflineBitmap(image.image))
        } else {
            val reference = FirebaseStorage.getInstance()
                .getReferenceFromUrl(context.getString(R.string.firebase_content_bucket) + image.image)
            GlideApp.with(context).load(reference).into(b.sliderImg)
        }
        b.sliderComment.text = image.comment
        b.root.setOnClickListener { listener.onMonographImageClicked(image) }
        // PagerAdapter requires instantiateItem to add the page itself; the returned view is the
        // key later passed to destroyItem.
        container.addView(b.root)
        return b.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    /**
     * The key returned by instantiateItem is the page view itself, so a page matches only its own
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
