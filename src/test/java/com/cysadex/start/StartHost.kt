package com.cysadex.start

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part of a start under Robolectric: launches the manifest's launcher, runs the main
 * looper's timers, follows the activities that the app starts and reads what the screen shows.
 */
class StartHost {
    val app = RuntimeEnvironment.getApplication()!!
    var activity: Activity? = null
        private set
    private var controller: ActivityController<Activity>? = null

    init {
        startProcessLifecycle()
    }

    /**
     * ProcessLifecycleOwner tells the app whether it is in the foreground. On a device the
     * library's androidx-startup provider attaches it at process start; Robolectric installs no
     * manifest providers and keeps the library's static owner across tests, so the host attaches
     * it to this test's app with the counts of a new process.
     */
    private fun startProcessLifecycle() {
        if (processApp === app) return
        processApp = app
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, app)
    }

    /** Today's date on the device clock (Robolectric's starts in 1970) and a Wi-Fi connection with its type name and internet. */
    fun device() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(wifi)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the app's threads and the main looper (real time) until [done] or 60 s. */
    fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            advance(50)
        }
    }

    /** Counts, from now on, the app's local broadcasts of [action] that [counts] accepts (all by default). */
    fun heard(action: String, counts: (Intent) -> Boolean = { true }) = java.util.concurrent.atomic.AtomicInteger().also { heard ->
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { if (counts(intent)) heard.incrementAndGet() }
        }, android.content.IntentFilter(action))
    }

    /** True while a view with id name [id] is shown. */
    fun shows(id: String) = shownViews().any { idName(it) == id }

    /**
     * The start as a new user: the server stand-in, a cleared app, the launcher, login as
     * [number] / [password], the legal documents accepted and the tour closed, on the main screen.
     */
    fun signIn(number: String, password: String) {
        openDocuments(number, password)
        tap("accept_button")
        // A line with native voice on a phone first sets up cellular calling (two screens).
        while (!shows("tutorialCloseButton")) { waitFor { shows("tutorialCloseButton") || shows("continueButton") }; if (shows("continueButton")) tap("continueButton") }
        tap("tutorialCloseButton")
        waitFor { activity!!.javaClass.name == "com.cysadex.main.frontend.MainActivity" }
    }

    /** A new user's start up to the legal documents that the login brings. */
    fun openDocuments(number: String, password: String) {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        max.AppPrefs.preferences.edit().clear().commit()
        device()
        launchApp()
        tap("loginButton")
        grant()
        type("usernameInput", number)
        type("passwordBox", password)
        tap("loginButton")
        waitFor { shows("accept_button") }
    }

    /** The manifest's launcher, as the home screen starts it, and its splash delay. */
    fun launchApp() {
        launch(classOrNull(launcherName())!!)
        advance(StartApp.SPLASH_MILLIS)
    }

    /** The launcher activity that src/main/AndroidManifest.xml names. */
    fun launcherName(): String {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
        val activities = doc.getElementsByTagName("activity")
        for (i in 0 until activities.length) {
            val a = activities.item(i) as org.w3c.dom.Element
            val categories = a.getElementsByTagName("category")
            for (j in 0 until categories.length) {
                if ((categories.item(j) as org.w3c.dom.Element).getAttribute("android:name") == "android.intent.category.LAUNCHER") {
                    return a.getAttribute("android:name")
                }
            }
        }
        error("No launcher in the manifest")
    }

    /** The class of [name], or null when it is not in the build (build/excluded.txt). */
    fun classOrNull(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

    /** Starts [cls] with [intent] (created, started, resumed) and makes it the current screen. */
    @Suppress("UNCHECKED_CAST")
    fun launch(cls: Class<*>, intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Activity {
        intent.setClassName(app, cls.name)
        val started = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        controller = started
        launched += started
        activity = started.get()
        return started.get()
    }

    /** Runs the main looper for [millis] of virtual time, then follows any activity started. */
    fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        follow()
    }

    /** Back on [screen], the one under a screen that finished (a call's, after the hang-up). */
    fun backTo(screen: Activity) {
        activity = screen
        controller = launched.first { it.get() === screen }
    }

    /** The current screen is paused and resumed (another screen over it for a while). */
    fun pauseResume() {
        controller!!.pause().resume()
    }

    /** Every activity launched, for [home]. */
    private val launched = ArrayList<ActivityController<Activity>>()

    /** The user leaves the app (Home): every started screen is paused and stopped. */
    fun home() {
        for (started in launched) {
            val state = (started.get() as androidx.lifecycle.LifecycleOwner).lifecycle.currentState
            if (state == Lifecycle.State.RESUMED) started.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) started.stop()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's process ends: every launched screen is stopped and destroyed. */
    fun finishAll() {
        home()
        for (started in launched) if (!started.get().isDestroyed) started.destroy()
    }

    /** Activities started and not yet followed, newest first. */
    private val queued = ArrayList<Intent>()

    /** Moves to the activity that the current one started, as long as there is one. */
    fun follow() {
        startServices()
        var hops = 0
        while (hops++ < 10) {
            // In the order the app started them, as on a device (Robolectric hands out the newest first).
            if (queued.isEmpty()) queued += generateSequence { shadowOf(app).nextStartedActivity }
            val next = queued.removeLastOrNull() ?: if (backFromFinished()) continue else return
            val name = next.component?.className ?: return
            val cls = classOrNull(name)
            if (cls == null) {
                println("Started $name: not in the build")
                return
            }
            // FLAG_ACTIVITY_SINGLE_TOP: the activity on top gets the intent, as on a device.
            if (next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && activity?.javaClass == cls && !activity!!.isFinishing) {
                println("New intent for $name")
                controller!!.newIntent(next)
            } else {
                println("Started $name")
                launch(cls, next)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * When the current screen has finished (Back, its finish()), the screen under it (the newest launched still open)
     * is current again and gets the result it asked for (the request code of its startActivityForResult); false when none.
     */
    private fun backFromFinished(): Boolean {
        val done = activity?.takeIf { it.isFinishing } ?: return false
        val under = launched.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.get() ?: return false
        println("Back to ${under.javaClass.name}")
        backTo(under)
        val requests = ReflectionHelpers.getField<Map<Intent.FilterComparison, Any>>(shadowOf(ShadowInstrumentation.getInstrumentation()), "intentRequestCodeMap")
        if (Intent.FilterComparison(done.intent) in requests) shadowOf(under).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /** Services the app started (startService / startForegroundService): created once, then each intent delivered. */
    private val services = HashMap<String, android.app.Service>()

    @Suppress("UNCHECKED_CAST")
    fun startServices() {
        while (true) {
            val next = shadowOf(app).nextStartedService ?: return
            val name = next.component?.className ?: continue
            val cls = classOrNull(name) ?: continue.also { println("Service $name: not in the build") }
            val service = services.getOrPut(name) {
                println("Service $name")
                Robolectric.buildService(cls as Class<android.app.Service>, next).create().get()
            }
            service.onStartCommand(next, 0, services.size)
        }
    }

    fun root(): View = activity!!.window.decorView

    /** Every shown view under [view], depth first. */
    fun shownViews(view: View = root()): List<View> {
        if (!view.isShown) return emptyList()
        val views = mutableListOf(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) views += shownViews(view.getChildAt(i))
        }
        return views
    }

    /** Long-presses the first row of the screen's list_view and picks [title] from its context menu. */
    fun contextItem(title: Int) {
        val list = shownViews().filterIsInstance<android.widget.ListView>().first { it.id == com.cysadex.cp.DTAC_16383.R.id.list_view }
        list.showContextMenuForChild(list.getChildAt(0))
        advance(0)
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val items = menu.listView.adapter
        val idx = (0 until items.count).first { items.getItem(it).toString() == app.getString(title) }
        shadowOf(menu).clickOnItem(idx)
        advance(0)
    }

    fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            null
        }

    /**
     * The current screen's dialog that is still showing, the newest (Robolectric keeps every dialog ever shown): made
     * on the activity, or on its window (a context menu's, whose window token is the screen's).
     */
    fun dialog(): android.app.Dialog? = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && (generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
            || dialog.window?.attributes?.token.let { it != null && it === root().windowToken })
    }

    /**
     * The screen as lines: the activity, then its texts, fields and buttons, then those of the
     * showing dialog, the windows over other apps, the notifications showing and the text of the last toast.
     */
    fun describe(): List<String> {
        val lines = mutableListOf("Screen: " + activity!!.javaClass.name)
        val dialog = dialog()
        fun add(v: View) {
            val id = idName(v)?.let { " #$it" } ?: ""
            when (v) {
                is EditText -> lines += "  field$id: \"${v.text}\" (hint \"${v.hint ?: ""}\")"
                is Button -> lines += "  button$id: ${v.text}"
                is TextView -> if (v.text.isNotBlank()) lines += "  text$id: ${v.text}"
                is RatingBar -> lines += "  rating$id: ${v.rating} of ${v.numStars}"
                else -> if (v.isClickable && id.isNotEmpty()) lines += "  clickable$id" else if (touchable(v) && id.isNotEmpty()) lines += "  touchable$id"
            }
        }
        for (v in shownViews() + (dialog?.let { shownViews(it.window!!.decorView) } ?: emptyList())) {
            if (dialog != null && v === dialog.window!!.decorView) lines += "Dialog: " + dialog.javaClass.name
            add(v)
        }
        for (window in windows()) {
            lines += "Window: " + window.javaClass.name + if (window.isShown) "" else " (hidden)"
            shownViews(window).forEach(::add)
        }
        for (shown in notifications()) lines += "Notification: ${title(shown.notification)} - ${shown.notification.extras.getCharSequence("android.text") ?: ""}"
        ShadowToast.getTextOfLatestToast()?.let { lines += "Toast: $it" }
        return lines
    }

    /** The views that the app added to the window manager over other apps (the call overlays; a hidden one too), oldest first. */
    fun windows(): List<View> =
        org.robolectric.shadow.api.Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /** The app's notifications showing. */
    fun notifications(): List<android.service.notification.StatusBarNotification> =
        app.getSystemService(NotificationManager::class.java)!!.activeNotifications.toList()

    private fun title(notification: android.app.Notification) = notification.extras.getCharSequence("android.title")?.toString() ?: ""

    /** Opens the notification titled [title] as a tap does: its content intent is sent, and it goes if it cancels itself. */
    fun notification(title: String) {
        val shown = notifications().firstOrNull { title(it.notification) == title } ?: error("No notification '$title'")
        shown.notification.contentIntent.send()
        if (shown.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) app.getSystemService(NotificationManager::class.java)!!.cancel(shown.tag, shown.id)
        advance(0)
    }

    /** The shown view whose id name or text is [key], in the showing dialog first, then in the windows over other apps. */
    fun find(key: String): View =
        (listOfNotNull(dialog()?.window?.decorView) + windows().reversed() + root()).firstNotNullOfOrNull { root ->
            shownViews(root).firstOrNull { idName(it) == key }
                ?: shownViews(root).firstOrNull { it is TextView && it.text.toString() == key }
        } ?: error("No view '$key' on " + activity!!.javaClass.name)

    /** Clicks [key], or as a touch does, its nearest clickable parent (a tab's title, say), the list row it is in (the list's item click) or a view that takes touches itself (the call overlay's handle). */
    fun tap(key: String) {
        val view = touched(key) { it.isClickable || touchable(it) }
        val list = view.parent as? AbsListView
        if (list != null && !view.isClickable) list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
        else if (!view.isClickable && touchable(view)) touch(view)
        else view.performClick()
        advance(0)
    }

    /** Long-presses [key] as a touch does: its nearest long-clickable parent, or the list row it is in (the list's item long click, else its context menu). */
    fun long(key: String) {
        val view = touched(key) { it.isLongClickable }
        val list = view.parent as? AbsListView
        if (list != null && !view.isLongClickable) {
            val position = list.getPositionForView(view)
            if (list.onItemLongClickListener?.onItemLongClick(list, view, position, list.getItemIdAtPosition(position)) != true) list.showContextMenuForChild(view)
        } else view.performLongClick()
        advance(0)
    }

    /** The view that a touch on [key] goes to: [key] or its nearest parent that [takes] it, up to the row of a list. */
    private fun touched(key: String, takes: (View) -> Boolean): View {
        var view = find(key)
        while (!takes(view) && view.parent is View && view.parent !is AbsListView) view = view.parent as View
        return view
    }

    /** Back on the current screen, or on its dialog when one shows. */
    fun back() {
        dialog()?.onBackPressed() ?: activity!!.onBackPressed()
        advance(0)
    }

    /** Types [text] into the field [key]; a rating bar gets [text] stars as a touch gives them. */
    fun type(key: String, text: String) {
        val view = find(key)
        if (view is RatingBar) {
            // On the right half of the last star (the bar counts half stars from a touch's left half).
            touch(view, view.paddingLeft + (view.width - view.paddingLeft - view.paddingRight) * (text.toFloat() - 0.25f) / view.numStars)
        } else {
            (view as EditText).setText(text)
        }
        advance(0)
    }

    /** A finger's tap on [view] at ([x], [y]) in its own coordinates (its middle unless given): down, then up. */
    fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** True when [view] takes touches itself (an OnTouchListener, as the call overlay's handle has). */
    fun touchable(view: View) = ReflectionHelpers.getField<Any?>(view, "mListenerInfo")?.let { ReflectionHelpers.getField<Any?>(it, "mOnTouchListener") } != null

    /** Drags the handle [key] to the far side of its track, as a finger would. */
    fun slide(key: String) {
        val handle = find(key)
        val track = handle.parent as View
        val end = (if (handle.left < track.width / 2) track.width else -track.width).toFloat()
        val now = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end)) {
            handle.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 0f, 0))
        }
        repeat(20) { Thread.sleep(50); advance(50) }
    }

    /** The caller of the phone's cellular call, for the line's call. */
    private var cellParty = ""

    /**
     * The phone's cellular call as the device and the network tell it: [state] (RINGING=<number>[,<diverting number>],
     * OFFHOOK or IDLE) is the phone's call state, and the signed-in line's call from that number rings (diverted through
     * the diverting number: its Diversion_1 is sip:<diverting number>@<the PPS SIP domain>), connects or ends.
     */
    fun cell(state: String) {
        val (name, number) = state.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
        if (number != null) cellParty = number.substringBefore(',')
        val diverting = number?.substringAfter(',', "")?.ifEmpty { null }
        val domain = stubs.server.ServerStandIn.state.config.optString("sipDomain", "localhost")
        val line = android.accounts.AccountManager.get(app).getAccountsByType(max.AppPrefs.accountSuffix).single().name
        val lineState = mapOf("RINGING" to "ringing", "OFFHOOK" to "connected", "IDLE" to "disconnected")[name] ?: error("Unknown call state $name")
        stubs.server.CommPortalRoutes.callOnLine(line, cellParty, lineState, "cell1", diverting?.let { "sip:$it@$domain" })
        val phone = shadowOf(org.koin.core.context.GlobalContext.get().get<TelephonyManager>())
        phone.setCallState(TelephonyManager::class.java.getField("CALL_STATE_$name").getInt(null), cellParty)
        advance(500)
    }

    /**
     * The user allows every permission: grants the manifest's permissions and drawing over apps, and answers the
     * activity's last permission request, if any, as granted.
     */
    fun grant() {
        ShadowSettings.setCanDrawOverlays(true)
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: emptyArray()
        shadowOf(app).grantPermissions(*declared)
        val request = shadowOf(activity!!).lastRequestedPermission
        if (request != null) {
            activity!!.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        advance(0)
    }

    /** Draws the screen into a PNG file. */
    fun savePng(path: String) {
        val view = root()
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $path")
    }

    companion object {
        /** The app that ProcessLifecycleOwner follows (it outlives each test's app). */
        private var processApp: Application? = null
    }
}

/** One line to the SIP stand-in's control port (15060), and its reply. */
fun sipControl(line: String): String = DatagramSocket().use { socket ->
    socket.soTimeout = 2000
    val ask = line.toByteArray()
    socket.send(DatagramPacket(ask, ask.size, InetAddress.getLoopbackAddress(), 15060))
    val reply = DatagramPacket(ByteArray(512), 512)
    socket.receive(reply)
    String(reply.data, 0, reply.length)
}

/** After a test: the app's preferences and Room tables are emptied and Koin stops (they are static, the JVM stays). */
fun clearAppState() {
    max.AppPrefs.preferences.edit().clear().commit()
    com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
    org.koin.core.context.stopKoin()
}
