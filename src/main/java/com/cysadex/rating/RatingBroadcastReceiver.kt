/*
 * Handles the action buttons on the rating request notification. It reads the action extra and
 * cancels notification 401 on every call. For "no" it marks the notification as interacted; for
 * "never_again" it stores a preference that blocks further rating notifications and sends a local
 * dismissal broadcast. Each of those two branches logs an app-rating analytics event, while any
 * other action only cancels the notification. All dependencies come from Koin's root scope, and
 * the tracker and rating notifier are resolved lazily on first use.
 */
@file:OptIn(KoinInternalApi::class)

package com.cysadex.rating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import max.AnalyticsTracker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.CommonUtils
import androidx.core.app.NotificationManagerCompat
import org.koin.core.component.KoinComponent
import max.Logger3
import org.koin.core.parameter.parametersOf
import max.RatingNotifier
import max.SharedHelpers
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

class RatingBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getStringExtra("notification action")
        // The receiving context is passed as a Koin parameter to the NotificationManagerCompat
        // definition.
        val feedbackService = (getKoin().scopeRegistry.rootScope as Scope)
            .get<NotificationManagerCompat>(NotificationManagerCompat::class, null) { parametersOf(context) }
        // The cancel runs before either branch, so the notification is removed whichever button
        // was tapped, including when the extra is null and matches no branch.
        feedbackService.cancel(null, 401)
        // The 'Later' path only records the interaction and returns early, so future rating
        // notifications remain allowed.
        val dismissOnNo = (action == "no")

        if (dismissOnNo) {
            LOG.info("Selected 'Later' on feedback request notification.")
            (ratingManagerLazy.value as RatingNotifier).markNotificationInteracted()
            // Log the 'later' option
            SharedHelpers.logRateAppEvent(notificationsLazy.value as AnalyticsTracker, 1)
            return
        }

        if (action == "never_again") {
            LOG.info("Selected 'Never' on feedback request notification.")
            val ratingManager = ratingManagerLazy.value as RatingNotifier
            RatingNotifier.LOG.log(4, "User has requested no more feedback requests - don't Ask Again")
            // This flag is written through RatingNotifier's preferences; unlike the 'no' path,
            // this branch does not call markNotificationInteracted.
            ratingManager.preferences.putBoolean("preventRatingNotifications", true)
            val broadcaster = (getKoin().scopeRegistry.rootScope as Scope)
                .get(LocalBroadcastManager::class, null, null) as LocalBroadcastManager
            // LocalBroadcastManager delivers the dismissal action only to receivers registered in
            // this process, not system-wide.
            val dismissIntent = Intent()
            dismissIntent.action = "com.cysadex.cp.DTAC_16383.rating.RATING_ICON_DISMISSAL"
            broadcaster.sendBroadcast(dismissIntent)
            // Log the 'never' option
            SharedHelpers.logRateAppEvent(notificationsLazy.value as AnalyticsTracker, 2)
        }
    }

    /**
     * Both lazies are synchronized and resolved from the root scope on first access, so a call
     * with an unhandled action never creates them.
     */
    private val notificationsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (getKoin().scopeRegistry.rootScope as Scope).get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
    }
    private val ratingManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (getKoin().scopeRegistry.rootScope as Scope).get<RatingNotifier>(RatingNotifier::class, null, null)
    }

    private companion object {
        val LOG = Logger3(RatingBroadcastReceiver::class.java)
    }
}
