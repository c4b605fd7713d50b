/*
 * Extends Robolectric's runner only to start the stubs: init touches the lazy property, and lazy
 * runs start and useForApp just on the first touch.
 */
package com.dornevia.mod

import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/**
 * Robolectric with the stub servers of stubs/server started once per JVM, outside the sandbox and
 * before any Application is created, and the app's three hosts pointed at them.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        val stubs: StubServers by lazy { StubServers.start().useForApp() }
    }

    init {
        stubs
    }
}
