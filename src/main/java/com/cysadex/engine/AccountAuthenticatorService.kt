package com.cysadex.engine

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Service implementation for [AccountAuthenticator].
 */
class AccountAuthenticatorService() : Service() {
    companion object {
        // Lock object
        private val lock = Any()

        // The account authenticator, created once
        private var authenticator: AccountAuthenticator? = null
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate() {
        super.onCreate()
        // Only instantiate once
        synchronized(lock) {
            if (authenticator == null) {
                authenticator = AccountAuthenticator(applicationContext)
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onBind(intent: Intent?): IBinder? {
        // Returns null until onCreate has stored the authenticator.
        return authenticator?.iBinder
    }
}
