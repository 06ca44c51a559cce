package com.cysadex.start

import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.overlay.ui.CallOverlay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * The call overlays over a cellular call on a native voice line (ivan, a phone, the business SIM
 * screens): the incoming-call overlay while it rings, the in-call overlay with the caller once it is
 * answered (its favourites bar, left by Show all or View all contacts, calls a favourite), both gone when it
 * ends; none without drawing over apps or once logged out. A diverted call shows the incoming one ("Incoming call via").
 */
@RunWith(RobolectricTestRunner::class)
class CallOverlayTest {
    @After
    fun stopApp() {
        clearAppState()
    }

    /** The overlays' windows among those added to the window manager (the screens' are there too). */
    private fun windows(): List<View> =
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(GlobalContext.get().get<WindowManager>()).views
            .filter { it is com.cysadex.overlay.ui.OverlayLayout || it.findViewById<View>(R.id.overlay_incoming_call_title) != null }

    @Test
    fun cellularCallShowsTheOverlays() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.hardware.telephony", true)
        // As on a device, where account sync is on by default (Robolectric's is off): the session's Comet poll.
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551009", "ivan-pass")
        // Ivan's class of service is native voice only; with IM but neither VoIP nor native voice it is not.
        val cos = GlobalContext.get().get<max.CosManager>()
        val ownCos = cos.loader.currentSettings
        assertTrue(cos.isNativeVoiceOnly())
        cos.loader.currentSettings = ownCos.copy(nativeVoiceAllowed = false)
        org.junit.Assert.assertFalse(cos.isNativeVoiceOnly())
        cos.loader.currentSettings = ownCos
        // The login's grant allowed drawing over apps too: taken back.
        ShadowSettings.setCanDrawOverlays(false)
        val main = host.activity!!
        // Two of the line's contacts as favourites, one with a number, one without. Ivan's class of service has no
        // contacts integration (CI), so their rows open no in-app details screen (where favourites are made): the
        // device's flag is set as that screen's toggle stores it.
        host.tap("Contacts")
        host.waitFor { host.shownViews().mapNotNull { (it as? android.widget.TextView)?.text?.toString() }.containsAll(listOf("Dora Cell", "Nell Mail")) }
        com.cysadex.database.AppDatabase.getDatabase()!!.openHelper.writableDatabase
            .execSQL("UPDATE DisplayContact SET isFavourite = 1 WHERE displayName IN (?, ?)", arrayOf("Dora Cell", "Nell Mail"))
        val phone = shadowOf(GlobalContext.get().get<TelephonyManager>())
        fun ring(state: Int) { phone.setCallState(state); host.advance(500) }

        // Drawing over apps not allowed: a ringing call shows nothing.
        ring(TelephonyManager.CALL_STATE_RINGING)
        host.advance(1000)
        assertEquals(emptyList<View>(), windows())
        ring(TelephonyManager.CALL_STATE_IDLE)

        ShadowSettings.setCanDrawOverlays(true)
        stubs.server.CommPortalRoutes.callOnLine("5551009", "5551001", "ringing", "cell1")
        ring(TelephonyManager.CALL_STATE_RINGING)
        host.waitFor { windows().isNotEmpty() }
        assertTrue(windows().single().findViewById<View>(R.id.overlay_incoming_call_title) != null)
        // Not diverted: the incoming-call overlay's window stays hidden. Diverted through 5551003: it shows so.
        assertEquals(View.GONE, windows().single().visibility)
        stubs.server.CommPortalRoutes.callOnLine("5551009", "5551001", "ringing", "cell1", "sip:5551003@localhost")
        host.waitFor { windows().single().visibility == View.VISIBLE }
        val incoming = windows().single()
        assertEquals(host.app.getString(R.string.incoming_call_via_text), incoming.findViewById<android.widget.TextView>(R.id.overlay_incoming_call_title)?.text?.toString())
        assertEquals("5551003", incoming.findViewById<android.widget.TextView>(R.id.overlay_incoming_call_diversion)?.text?.toString())

        // Answered: the line's call is connected; the in-call overlay's handle shows, the incoming one goes.
        stubs.server.CommPortalRoutes.callOnLine("5551009", "5551001", "connected", "cell1")
        ring(TelephonyManager.CALL_STATE_OFFHOOK)
        host.waitFor { windows().any { it.findViewById<View>(R.id.overlay_handle) != null } }
        val bar = windows().single()
        val overlay = org.robolectric.util.ReflectionHelpers.getField<CallOverlay>(bar.findViewById(R.id.overlay_handle), "overlay")
        assertEquals(View.VISIBLE, bar.visibility)
        host.waitFor { overlay.titleLiveData.value == "5551001" }
        assertEquals("5551001", overlay.titleLiveData.value)

        // Expanded, its open-app row opens the app; expanded again, its favourites row opens the favourites bar.
        val handle = bar.findViewById<View>(R.id.overlay_handle)!!
        handle.performClick()
        host.advance(1000)
        overlay.openAppRow.container.performClick()
        // The app's launcher goes on to a new main screen.
        host.waitFor { host.activity !== main }
        assertEquals(main.javaClass, host.activity!!.javaClass)
        handle.performClick()
        host.advance(1000)
        overlay.favouritesRow.container.performClick()
        host.waitFor { overlay.overlayFavoritesList.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, overlay.overlayFavoritesList.visibility)
        host.advance(1000)

        // Show all goes back to the main overlay's rows; the favourites row opens the bar again.
        overlay.showAllButton.performClick()
        host.waitFor { overlay.overlayFavoritesList.visibility == View.GONE && overlay.openAppRow.label.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, overlay.favouritesRow.label.visibility)
        host.advance(1000)
        overlay.favouritesRow.container.performClick()
        host.advance(1000)
        assertEquals(View.VISIBLE, overlay.overlayFavoritesList.visibility)
        // View all contacts opens the add-call screen on its Contacts tab.
        overlay.viewAllContactsRow.container.performClick()
        host.waitFor { host.activity is com.cysadex.call.frontend.AddCallActivity }
        assertEquals(0, (host.activity as com.cysadex.call.frontend.AddCallActivity).binding.viewPager.currentItem)

        // In the bar a favourite with a number is called (the phone's dialler, through the chooser), one without shows a toast.
        fun favourite(name: String) {
            handle.performClick()
            host.advance(1000)
            overlay.favouritesRow.container.performClick()
            host.advance(1000)
            // The bar's rows come from a Room query (LiveData, on a worker) that the overlay started when it showed.
            host.waitFor { overlay.favouritesAdapter.items.any { it.name == name } }
            val l = overlay.overlayFavoritesList
            // The overlay's stacked layout puts the list below Robolectric's display (no height): laid out alone, at its own size,
            // scrolled to the favourite.
            l.scrollToPosition(overlay.favouritesAdapter.items.indexOfFirst { it.name == name })
            l.measure(View.MeasureSpec.makeMeasureSpec(l.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            l.layout(l.left, l.top, l.right, l.top + l.measuredHeight)
            host.shownViews(overlay.overlayFavoritesList).first { it is android.widget.TextView && it.text.toString() == name }.performClick()
        }
        // The device's phone app, which takes the call.
        val dialler = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply {
            packageName = "phone.app"; name = "phone.app.Call"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "phone.app" } } }
        for (action in listOf(android.content.Intent.ACTION_CALL, android.content.Intent.ACTION_DIAL))
            shadowOf(host.app.packageManager).addResolveInfoForIntent(android.content.Intent(action, android.net.Uri.parse("tel:5551014")), dialler)
        favourite("Dora Cell")
        val call = shadowOf(host.app).peekNextStartedActivity()
        assertEquals("tel:5551014", (call.getParcelableExtra(android.content.Intent.EXTRA_INTENT) as android.content.Intent?)?.dataString)
        host.advance(1000)
        favourite("Nell Mail")
        val noNumber = host.app.getString(R.string.overlay_unable_to_call_favourite_without_number)
        host.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == noNumber }
        assertEquals(noNumber, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        host.advance(1000)
        // Dragged from the bar and dropped left of it (in the call area), a favourite with a number is called too.
        handle.performClick()
        host.advance(1000)
        overlay.favouritesRow.container.performClick()
        host.advance(1000)
        val layout = bar as com.cysadex.overlay.ui.OverlayLayout
        layout.onPositionChanged(View(host.app), "5551014", 200f, 100f)
        assertTrue(layout.onInterceptTouchEvent(android.view.MotionEvent.obtain(0L, 0L, android.view.MotionEvent.ACTION_MOVE, 40f, 100f, 0)))
        layout.onTouchEvent(android.view.MotionEvent.obtain(0L, 0L, android.view.MotionEvent.ACTION_UP, 40f, 100f, 0))
        assertEquals("tel:5551014", (shadowOf(host.app).peekNextStartedActivity()?.getParcelableExtra(android.content.Intent.EXTRA_INTENT) as android.content.Intent?)?.dataString)
        host.advance(1000)

        // The call ends: both overlays go.
        stubs.server.CommPortalRoutes.callOnLine("5551009", "5551001", "disconnected", "cell1")
        ring(TelephonyManager.CALL_STATE_IDLE)
        host.waitFor { windows().isEmpty() }
        assertEquals(emptyList<View>(), windows())

        // Logged out: a ringing call shows nothing.
        host.backTo(main)
        shadowOf(main).clickMenuItem(R.id.menu_logout)
        host.waitFor { !max.AppPrefs.prefs.contains("com.cysadex.cp.DTAC_16383.HasLoggedIn") }
        ring(TelephonyManager.CALL_STATE_RINGING)
        host.advance(1000)
        assertEquals(emptyList<View>(), windows())
    }
}
