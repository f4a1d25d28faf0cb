/*
 * Walks the chain of activity starts. start builds each activity through setup, lets the main
 * looper run ten seconds of posted work, and then calls show. show prints the visible view tree
 * through print and draws the decor view into a PNG. The loop ends at the first activity that
 * started nothing. Each later activity is built from the very intent the previous one fired, so
 * that intent's extras carry over.
 */
package com.garrolix.baseapplication

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrolix.baseapplication.ui.intro.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host the way Android does: the launcher activity, then each activity it
 * starts, printing what each screen shows and saving it as target/screens/<n>-<Activity>.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var screen = 1
        while (true) {
            // Advancing ten seconds of virtual time lets delayed messages, such as the splash
            // delay, fire before the screen is read or the next start is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            show(activity, screen++)
            // Reading nextStartedActivity also takes that intent off the shadow's queue, so a
            // start is never followed twice.
            val next = shadowOf(activity).nextStartedActivity ?: break
            // Only the component's class name is used, so the started intent must be explicit for
            // the !! to hold.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
    }

    private fun show(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        println("== Screen $screen: ${activity.javaClass.simpleName} \"${activity.title}\"")
        print(root, "  ")
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw produce
        // real pixels, and a zero width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png")
        // mkdirs creates target/screens on the first screen and does nothing once it exists.
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    private fun print(view: View, indent: String) {
        // A hidden or gone view returns before the recursion below, so its whole subtree is left
        // out of the printout.
        if (view.visibility != View.VISIBLE) return
        // A view without an id, or with an id that has no resource entry, gets an empty name
        // instead of an exception.
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        when {
            view is ImageButton -> println("${indent}button $name")
            view is TextView && view.text.isNotBlank() -> println("${indent}text $name: ${view.text}")
            view is RecyclerView -> println("${indent}list $name: ${view.adapter?.itemCount ?: 0} rows")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
