package com.cysadex.start

import android.content.Intent
import com.cysadex.main.frontend.MainActivity
import com.cysadex.tutorial.frontend.MobileNumberEntryActivity
import com.cysadex.tutorial.frontend.TutorialActivity
import max.AppPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * First run after login: the mobile number entered is stored and the login flow moves on to the
 * tour; closing the tour marks it shown and opens the main UI.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @After
    fun stopApp() = clearAppState()

    @Test
    fun mobileNumberThenTutorialThenMainUi() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        // A fresh install: no first-run screen done yet.
        AppPrefs.prefs.edit().clear().commit()

        host.launch(MobileNumberEntryActivity::class.java, Intent().putExtra("IsAppInitialization", true))
        host.type("mobile_number_edit_text", "07700900123")
        host.tap("continueButton")
        assertEquals("07700900123", AppPrefs.INSTANCE.getString("mobilenumber", "", true))
        assertTrue(host.activity is TutorialActivity)

        host.tap("tutorialCloseButton")
        assertTrue(AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.TutorialsDisplayed", false))
        assertTrue(host.activity is MainActivity)

        // The left rotate button (portrait: it offers landscape, OrientationClickListener) saves the choice and restarts from the splash screen.
        val main = host.activity!!
        org.robolectric.util.ReflectionHelpers.getField<max.RotatableViewHolder>(main, "leftRotateUi").rotateButton.performClick()
        assertEquals(max.OrientationListener.ScreenOrientation.LANDSCAPE, org.koin.core.context.GlobalContext.get().get<max.OrientationRepository>().savedOrientation())
        assertTrue(main.isFinishing)
        assertEquals("com.cysadex.global.frontend.SplashScreenActivity", org.robolectric.Shadows.shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    /** A line with native voice on a phone: "No, I'm using a different SIM" takes VoIP and goes on to the mobile number. */
    @Test
    fun differentSimGoesOnWithVoip() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.hardware.telephony", true)
        val host = StartHost()
        host.openDocuments("5551009", "ivan-pass")
        host.tap("accept_button")
        host.waitFor { host.shows("differentSimButton") }
        host.tap("differentSimButton")
        host.waitFor { host.activity is MobileNumberEntryActivity }
        assertTrue(host.activity!!.javaClass.name, host.activity is MobileNumberEntryActivity)
        assertTrue(AppPrefs.prefs.getBoolean(".ConfiguredBusinessSim", false))
    }
}
