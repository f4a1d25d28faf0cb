/*
 * Runs the tutorial that is shown once: a ViewPager of slide images from assets in the stored UI
 * language, a dots indicator, and a button that moves on or closes. The slide count comes from a
 * resource integer, and the button text follows the page, reading DONE on the last one. The finish
 * override stores the shown flag, so every exit that goes through finish marks the tutorial as
 * seen.
 */
package com.garrolix.baseapplication.ui.intro

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.databinding.ActivityOnBoardingBinding
import com.garrolix.baseapplication.databinding.ItemOnBoardingBinding
import com.garrolix.baseapplication.util.ImageFromAssets
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager

/** Tutorial slides in the UI language (assets onboarding/<locale>_<n>.png); shown once. */
class OnBoardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var prefsManager: PrefsManager
    private lateinit var localizationManager: LocalizationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefsManager = PrefsManager(this)
        localizationManager = LocalizationManager(this)

        // Without a stored UI locale, the de slides are used. With locale en, page 0 loads
        // onboarding/en_1.png.
        val locale = prefsManager.getString(PrefsManager.CURRENT_UI_LOCALE) ?: "de"
        val slides = resources.getInteger(R.integer.intro_on_boarding_screens_count)
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = slides
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Inflated with attachToRoot true, so the slide is already in the container.
                // Returning its root lets isViewFromObject and destroyItem match it.
                val slide = ItemOnBoardingBinding.inflate(layoutInflater, container, true)
                slide.ivTutorialSlider.setImageBitmap(
                    ImageFromAssets.getBitmapFromAssets(this@OnBoardingActivity, "onboarding/${locale}_${position + 1}.png"))
                return slide.root
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        binding.dots.attachViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = setNextText(position, slides)
        })
        // The page listener fires only on page changes, so the first page's text is set here.
        setNextText(0, slides)
        binding.btnNext.setOnClickListener {
            // With 4 slides, pages 0 to 2 move one page on and page 3 closes the tutorial.
            if (binding.viewPager.currentItem < slides - 1) binding.viewPager.currentItem++ else finish()
        }
    }

    private fun setNextText(position: Int, slides: Int) {
        binding.btnNext.text = localizationManager.getLocalizedWord(if (position < slides - 1) "NEXT" else "DONE")
    }

    /** Done or left with Back: MainActivity does not open it again. */
    override fun finish() {
        // Written before super.finish, so the flag is stored on every path that calls finish.
        prefsManager.writeBool(PrefsManager.ON_BOARDING_DISPLAYED, true)
        super.finish()
    }
}
