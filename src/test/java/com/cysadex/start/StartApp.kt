package com.cysadex.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: creates the app, launches its launcher, runs its timers, follows the screens it
 * opens and prints the one it reaches.
 *
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *       [-Dsteps="tap:Login;grant;type:<id-name>=text;wait:2000"] [-Dpng=/tmp/screen.png] [-Dphone=true]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Stand-in servers (stubs/) start here, before the app, once they exist.
        stubs.server.ServerStandIn.start()
        ImChatTest.startProsody()
        FakeAndroidKeyStore.install()
        // As on a device, where account sync is on by default (Robolectric's is off).
        android.content.ContentResolver.setMasterSyncAutomatically(true)

        val host = StartHost()
        host.device()
        // -Dphone=true: a phone (telephony), as a line with native voice needs for integrated SMS and group chat.
        if (System.getProperty("phone") == "true") org.robolectric.Shadows.shadowOf(host.app.packageManager).setSystemFeature("android.hardware.telephony", true)
        println("Application: " + host.app.javaClass.name)
        val launcher = host.launcherName()
        val cls = host.classOrNull(launcher)
        if (cls == null) {
            println("Launcher $launcher: not in the build (build/excluded.txt)")
            return
        }
        host.launch(cls)
        host.advance(SPLASH_MILLIS)

        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("Step $step")
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> host.tap(arg)
                "long" -> host.long(arg)
                "back" -> host.back()
                "type" -> arg.split('=', limit = 2).let { host.type(it[0], it.getOrElse(1) { "" }) }
                // Virtual and real time together, so that the app's own threads (HTTP, login) run too.
                "wait" -> repeat((arg.toLong() / 50).toInt().coerceAtLeast(1)) { Thread.sleep(50); host.advance(50) }
                "grant" -> host.grant()
                // An options menu item of the current screen, by id name (menu:menu_logout).
                "menu" -> org.robolectric.Shadows.shadowOf(host.activity!!).clickMenuItem(host.app.resources.getIdentifier(arg, "id", host.app.packageName)).also { host.advance(0) }
                // Drags a handle to the far side of its track (slide:answer_handle).
                "slide" -> host.slide(arg)
                "home" -> host.home()
                // Opens a notification showing, by its title (its content intent).
                "notification" -> host.notification(arg)
                // The phone's cellular call: cell:RINGING=<number>[,<diverting number>], cell:OFFHOOK, cell:IDLE.
                "cell" -> host.cell(arg)
                else -> error("Unknown step $step (tap:, long:, type:, wait:, grant, menu:, back, slide:, home, notification:, cell:)")
            }
        }

        host.describe().forEach(::println)
        System.getProperty("png")?.takeIf { it.isNotEmpty() }?.let(host::savePng)
    }

    companion object {
        /** Long enough for the splash screen's timer. */
        const val SPLASH_MILLIS = 3000L
    }
}
