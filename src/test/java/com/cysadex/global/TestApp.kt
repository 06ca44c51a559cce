package com.cysadex.global

import com.cysadex.start.FakeAndroidKeyStore

/**
 * The app under the test host: Robolectric creates `Test` + the manifest's application class when
 * there is one. A device has its AndroidKeyStore from boot; the JVM has none, so its stand-in is
 * installed before the app's start reads the encrypted preferences (the analytics sinks' init).
 */
class TestApp : App() {
    override fun onCreate() {
        FakeAndroidKeyStore.install()
        super.onCreate()
    }
}
