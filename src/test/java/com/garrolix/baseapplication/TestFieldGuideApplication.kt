package com.garrolix.baseapplication

import androidx.lifecycle.ViewModelProvider
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app's Application in its host: the host has no Play services, so ARCore's install service
 * can't be bound. After each test Koin's global context is stopped so the next one can start it, and
 * AndroidViewModelFactory forgets the Application it keeps in a static field.
 */
class TestFieldGuideApplication : FieldGuideApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {
        shadowOf(this).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE")
    }
    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) {
        stopKoin()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }
}
