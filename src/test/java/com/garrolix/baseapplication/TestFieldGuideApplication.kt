package com.garrolix.baseapplication

import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/** The app's Application; Koin's global context is stopped after each test so the next one can start it. */
class TestFieldGuideApplication : FieldGuideApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}
    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) {
        stopKoin()
    }
}
