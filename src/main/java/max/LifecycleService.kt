/*
 * Service that reports its callbacks to a ServiceLifecycleDispatcher before calling the
 * superclass, so observers of its lifecycle see create, start, bind and destroy events.
 */
package max

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

/**
 * Base [Service] that implements [LifecycleOwner] by dispatching its lifecycle events.
 */
open class LifecycleService : Service(), LifecycleOwner {
    val d = ServiceLifecycleDispatcher(this)

    override fun onCreate() {
        d.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        d.onServicePreSuperOnBind()
        // The bind event is dispatched, but no binder is returned, so clients cannot bind to this
        // service.
        return null
    }

    override fun onStart(intent: Intent?, startId: Int) {
        d.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onDestroy() {
        d.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override val lifecycle: Lifecycle
        get() = d.lifecycle
}
