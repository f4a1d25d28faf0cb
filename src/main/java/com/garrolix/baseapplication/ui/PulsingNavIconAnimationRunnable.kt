/*
 * Pulses the around-me navigation button by scaling it up to 1.4 and back to 1.0, taking 700 ms
 * each way. After both halves end, it reposts itself on navAnimationHandler 75 ms later while
 * aroundMeAnimationShouldRun is true. Clearing that flag stops the loop after the current pulse.
 */
package com.garrolix.baseapplication.ui

import android.widget.ImageButton
import com.garrolix.baseapplication.R

class PulsingNavIconAnimationRunnable internal constructor(private val activity: MainActivity) : Runnable {
    override fun run() {
        // View changes must happen on the UI thread, so the whole cycle is posted there whichever
        // thread runs this.
        activity.runOnUiThread {
            activity.findViewById<ImageButton>(R.id.action_around_me).scaleX = 1.0f
            activity.findViewById<ImageButton>(R.id.action_around_me).scaleY = 1.0f
            activity.findViewById<ImageButton>(R.id.action_around_me).animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setDuration(700)
                .withEndAction {
                    activity.findViewById<ImageButton>(R.id.action_around_me).scaleY = 1.4f
                    activity.findViewById<ImageButton>(R.id.action_around_me).scaleX = 1.4f
                    activity.findViewById<ImageButton>(R.id.action_around_me).animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(700)
                        .withEndAction {
                            // Here this is the runnable itself, because a Kotlin lambda has no
                            // this of its own.
                            if (activity.aroundMeAnimationShouldRun) activity.navAnimationHandler.postDelayed(this, 75)
                        }
                }
        }
    }
}
