/*
 * Checks three build outputs against the running app. The app's R ids must match the resource
 * table and resolve to the expected values, the generated splash binding must inflate its layout,
 * and AppDatabase must install the content database with rows in monographs.
 */
package com.garrolix.baseapplication

import android.view.LayoutInflater
import com.garrolix.baseapplication.data.AppDatabase
import com.garrolix.baseapplication.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The resource table, a binding class and the content database asset, through the app's own R ids. */
@RunWith(RobolectricTestRunner::class)
class BuildPipelineTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun resourcesKeepTheIdsOfRJava() {
        // Pinning the raw number makes the test fail if the ids are renumbered, even when lookups
        // through R still work.
        assertEquals(2130968581, R.bool.appHasCarousel)
        assertTrue(context.resources.getBoolean(R.bool.appHasCarousel))
        assertFalse(context.resources.getBoolean(R.bool.isTablet))
        assertEquals("Font-Regular", context.getString(R.string.font_Regular))
    }

    @Test
    fun bindingInflatesItsLayout() {
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.splash_image, binding.splashImage.id)
    }

    @Test
    fun contentDatabaseIsInstalledFromAssets() {
        // Opening it for writing first installs it as well
        for (db in listOf(AppDatabase(context).writableDatabase, AppDatabase(context).readableDatabase)) {
            // count(*) always returns one row, and the test requires it to be above zero for both
            // the writable handle and the readable handle.
            db.rawQuery("SELECT count(*) FROM monographs", null).use {
                it.moveToFirst()
                assertTrue(it.getInt(0) > 0)
            }
        }
    }
}
