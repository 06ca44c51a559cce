package com.cysadex.global

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import io.sentry.android.core.SentryAndroid
import max.AppForegroundObserver
import max.AppModule2
import max.CoreApplication
import max.ImProvider
import max.Logger3
import max.SentryConfigurer
import max.TelephonyRuntime
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin

/**
 * The Application: sets up crash reporting, starts Koin with the app's module and holds the
 * engine services (the engine context) for the rest of the process. WorkManager (the app's
 * workers) is set up on first use with its default configuration. Open for the test host's TestApp.
 */
open class App : CoreApplication(), KoinComponent, Configuration.Provider {

    companion object {
        @JvmField val logger = Logger3(App::class.java)
        @JvmField val LOG = logger

        /** Context that the call service registers, through which PJSUA sends its broadcasts. */
        lateinit var startupTask: Context

        lateinit var instance: App
            private set

        /**
         * Delayed service commands: a message with what 1 carries the Intent to start the service
         * with once the delay has passed.
         */
        @JvmField val handler = Handler(Looper.getMainLooper()) { message ->
            if (message.what == 1) {
                val intent = message.obj as Intent
                LOG.log(4, "Delayed start command: " + intent.action)
                instance.startService(intent)
                true
            } else {
                false
            }
        }

        val engineContextHolder get() = this

        /** Makes sure the app's logger is set up before a worker thread logs through it. */
        fun warmUpLogger() {
            logger.d("Logger ready")
        }

        /** The engine services, created on first use. */
        @JvmStatic fun getEngineContext(): ImProvider = instance.engineContext
    }

    @get:JvmName("engineContextValue") // the companion's static getEngineContext() has the plain name
    private val engineContext: ImProvider by lazy {
        TelephonyRuntime(get(), get(), get(), get())
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        startupTask = this
        LOG.log(4, "Application created")

        val debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        SentryAndroid.init(this, SentryConfigurer(debuggable))

        startKoin {
            androidContext(this@App)
            modules(AppModule2.MODULE)
        }
        // The app's foreground state follows the process's lifecycle (guess: nothing else registers it).
        ProcessLifecycleOwner.get().lifecycle.addObserver(get<AppForegroundObserver>())
        // The analytics sinks get their context and environment once per process, before login's
        // onLogin and any event (guess: the first commit has no other caller of initialize).
        val environment = com.cysadex.analytics.AnalyticsEnvironment(this)
        get<max.Analytics>().filters.forEach { (it as max.VoicemailFilter).initialize(this, environment) }
    }
}
