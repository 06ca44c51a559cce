/*
 * Runs the daily password-expiry check in the background and keeps it going by rescheduling
 * itself. Each run asks PasswordExpiryChecker whether the password is expired and how many days
 * remain, then posts or cancels the reminder notification. It then calls
 * PasswordExpirationScheduler, which enqueues the next one-time run for 9 AM under a unique work
 * name, replacing any earlier work with that name.
 */
package com.cysadex.login.expiration

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.main.frontend.MainActivity
import com.cysadex.settings.frontend.SettingsActivity
import max.Logger3
import max.PasswordExpiryChecker
import max.PasswordExpiryNotifier
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * [Worker] responsible for daily password expiry checks and notifications.
 */
class PasswordExpirationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Built from the worker's context, so each run reads the current expiry state afresh.
     */
    private val expirationHelper = PasswordExpiryChecker(context)
    private val appContext = context

    /*
    * For every task executed by this Worker a new one needs to be scheduled again if we still wish the task be repeated every morning
    */
    override fun doWork(): Result {

        handleNotification(expirationHelper)
        PasswordExpirationScheduler.scheduleExpiryCheck(appContext)
        return Result.Success()
    }

    private fun handleNotification(passwordExpiration: PasswordExpiryChecker) {
        val notifier = passwordExpiration.notifier
        io.sentry.android.core.a.j(
            "Should show password expires notification? ",
            passwordExpiration.isPasswordExpired(),
            logger,
            4
        )
        // When the password is already expired, nothing is posted or cancelled here.
        if (!passwordExpiration.isPasswordExpired()) {
            val daysUntilExpiry = passwordExpiration.passwordDaysLeft
            // With 3 days left the plural title is built for quantity 3; with 0 (or fewer) the
            // "expires today" title is used; with 6 or more the notification is cancelled instead.
            if (daysUntilExpiry <= 5) {
                // The notification opens the settings screen on top of the main activity
                val mainIntent = Intent()
                val context = notifier.context
                mainIntent.setClass(context, MainActivity::class.java)
                // CLEAR_TOP removes activities above an existing MainActivity, and SINGLE_TOP
                // below reuses SettingsActivity if it is already on top.
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                val changePasswordIntent = Intent()
                changePasswordIntent.setClass(context, SettingsActivity::class.java)
                // The extra and category tell SettingsActivity to open the change-password flow.
                changePasswordIntent.putExtra("ChangePassword", true)
                changePasswordIntent.addCategory("CATEGORY_CHANGE_PASSWORD")
                changePasswordIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                val builder = notifier.buildExpiryNotification(mainIntent, changePasswordIntent)
                builder.setContentTitle(
                    if (daysUntilExpiry > 0)
                        context.resources.getQuantityString(
                            R.plurals.password_will_expire_notify_title,
                            daysUntilExpiry,
                            daysUntilExpiry
                        )
                    else
                        context.resources.getString(R.string.password_will_expire_today_notify_title)
                )
                builder.setContentText(context.getString(R.string.password_will_expire_notify_body))
                val notification = builder.build()
                PasswordExpiryNotifier.LOGGER.log(
                    Log.INFO,
                    "Show password will expire notification $changePasswordIntent"
                )
                ((notifier.notificationManager as Lazy<*>).value as android.app.NotificationManager).notify(12124, notification)
            } else {
                notifier.cancelExpiryNotification()
            }
        }
    }

    object PasswordExpirationScheduler {
        fun scheduleExpiryCheck(context: Context) {
            logger.log(Log.INFO, "Password expiration check scheduled for 9 AM")
            // Run the next check at 9 AM today, or at 9 AM tomorrow if that time has passed
            val dailyWorkRequest = OneTimeWorkRequest.Builder(PasswordExpirationWorker::class.java)
            val currentTime = System.currentTimeMillis()
            val currentDate = Calendar.getInstance().apply {
                timeInMillis = currentTime
            }

            val hourOfDay = currentDate[Calendar.HOUR_OF_DAY]
            // Resets the calendar to local midnight of today, keeping the original hour for the
            // comparison below.
            currentDate[Calendar.HOUR_OF_DAY] = 0
            currentDate[Calendar.MINUTE] = 0
            currentDate[Calendar.SECOND] = 0
            currentDate[Calendar.MILLISECOND] = 0

            // At 10:30, hour 10 is at least 9, so midnight + 33 hours gives 9:00 tomorrow and a
            // delay of 22.5 hours. At 7:15, midnight + 9 hours gives 9:00 today and a delay of 1
            // hour 45 minutes.
            if (hourOfDay >= 9) {
                currentDate.add(Calendar.HOUR_OF_DAY, 33)
            } else {
                currentDate.add(Calendar.HOUR_OF_DAY, 9)
            }
            dailyWorkRequest.setInitialDelay(
                currentDate.timeInMillis - currentTime,
                TimeUnit.MILLISECONDS
            )
            // REPLACE cancels whatever work already sits under this name, so calling this more
            // than once still leaves a single scheduled check.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "WORK_PASSWORD_EXPIRY",
                ExistingWorkPolicy.REPLACE,
                listOf(dailyWorkRequest.build())
            )
        }
    }

    companion object {
        @JvmField
        val logger = Logger3(PasswordExpirationWorker::class.java)
    }
}
