package com.cysadex.engine

import android.app.Service
import android.content.Intent
import android.os.IBinder
import max.Logger
import max.SyncAdapter

/**
 * Service implementation for the [SyncAdapter].
 */
class MessagesSyncService() : Service() {
    companion object {
        private val log = Logger(MessagesSyncService::class.java)

        private val lock = Any() // Lock object
        private var syncAdapter: SyncAdapter? = null // Singleton sync adapter
    }

    /**
     * {@inheritDoc}
     */
    override fun onBind(intent: Intent?): IBinder? {
        // Null before onCreate or after onDestroy.
        return syncAdapter?.syncAdapterBinder
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate() {
        super.onCreate()
        // Called when the service is created. Only instantiate once.
        synchronized(MessagesSyncService.lock) {
            // One adapter is shared by every instance in the process; the lock keeps two onCreate
            // calls from each building one.
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroy() {
        // Clearing the shared adapter lets the next onCreate build a fresh one.
        syncAdapter = null
        super.onDestroy()
    }
}
