// The view accessors that the Kotlin Android Extensions plug-in generated from activity_main; that
// plug-in does not run with a Kotlin compiler that reads the libraries here, so they are written out.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.util.view.CustomFontTextView

/**
 * Every accessor calls findViewById again on each read and caches nothing, so repeated reads in a
 * hot path each search the view tree. The result is a platform type assigned to a non-null return
 * type, so an activity whose layout lacks the id ends in an exception from the getter rather than
 * in a null. A view of a different class ends in a cast failure.
 */
val Activity.action_ai_functions: ImageButton get() = findViewById(R.id.action_ai_functions)
val Activity.action_around_me: ImageButton get() = findViewById(R.id.action_around_me)
val Activity.action_back: ImageButton get() = findViewById(R.id.action_back)
val Activity.action_compare: ImageButton get() = findViewById(R.id.action_compare)
val Activity.action_compare_expand: ImageButton get() = findViewById(R.id.action_compare_expand)
val Activity.action_gallery: ImageButton get() = findViewById(R.id.action_gallery)
val Activity.action_group: ImageButton get() = findViewById(R.id.action_group)
val Activity.action_identify: ImageButton get() = findViewById(R.id.action_identify)
val Activity.action_list: ImageButton get() = findViewById(R.id.action_list)
val Activity.action_search: ImageButton get() = findViewById(R.id.action_search)
val Activity.action_sightings: ImageButton get() = findViewById(R.id.action_sightings)
/**
 * The image view is typed as ImageView, not ImageButton, so it gets no button behaviour from this
 * accessor.
 */
val Activity.company_logo: ImageView get() = findViewById(R.id.company_logo)
val Activity.compare_clear: ImageButton get() = findViewById(R.id.compare_clear)
val Activity.connectStatusBlock: LinearLayout get() = findViewById(R.id.connectStatusBlock)
/**
 * This is the AndroidX appcompat Toolbar, so a layout that uses the platform Toolbar under this id
 * fails the cast.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * The title is the app's own CustomFontTextView, so callers can use its members without casting.
 */
val Activity.toolbar_title: CustomFontTextView get() = findViewById(R.id.toolbar_title)
