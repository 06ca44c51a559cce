/*
 * Hosts the contacts sync adapter for the Android sync framework. onCreate builds one
 * ContactsSyncAdapter under lock into a companion field shared across instances, onBind returns
 * its binder, and onDestroy clears that field and cancels coroutines in scope.
 */
package com.cysadex.contacts

import android.app.Service
import android.content.Intent
import android.os.IBinder
import max.AppScope
import max.ContactsSyncAdapter
import max.ContactsSyncHelper
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import max.Logger2
import kotlinx.coroutines.cancelChildren
import org.koin.core.component.inject

/**
 * Service to handle contacts sync. It instantiates the sync adapter and returns its IBinder when
 * bound with the sync adapter action.
 */
class ContactsSyncService : Service(), KoinComponent {
    private val prefsLazy: Lazy<AppScope> = inject<AppScope>()
    internal val adapterLazy: Lazy<ContactsSyncHelper> = inject<ContactsSyncHelper>()
    /**
     * Reading prefsLazy.value resolves AppScope from Koin while the service is constructed, so
     * AppScope must be registered before the service starts.
     */
    val scope = CoroutineScope(prefsLazy.value.dispatcher)

    override fun onBind(intent: Intent): IBinder? {
        // Other actions get null, so only sync-adapter binds receive a binder.
        return when (intent.action) {
            "android.content.SyncAdapter" -> syncAdapter?.syncAdapterBinder
            else -> null
        }
    }
    override fun onCreate() {
        super.onCreate()
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = ContactsSyncAdapter(applicationContext, this)
            }
        }
    }

    override fun onDestroy() {
        syncAdapter = null
        scope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    companion object {
        @JvmField val LOG = Logger2(ContactsSyncService::class.java)

        private var syncAdapter: ContactsSyncAdapter? = null
        private val lock = Any()
    }
}
