package com.cysadex.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cysadex.engine.EngineHost
import max.AppPrefs
import org.koin.core.component.KoinComponent
import max.Logger3
import max.LogoutReason
import max.SimCheckScheduler
import org.koin.core.component.get

class InvalidSimWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    override fun doWork(): Result {
        Logger3(InvalidSimWorker::class.java).h(
            4,
            "SimCheck timer elapsed, checking user's SIM card against approved MCC/MNC values"
        )

        // "+"-separated MCC/MNC values if the service provider has provided them, otherwise blank.
        val mccMncValues = AppPrefs.getString2("com.cysadex.cp.DTAC_16383.MccMncValues")

        // A null or empty preference skips the check, so no approved values means no forced
        // logout.
        if (!mccMncValues.isNullOrEmpty()) {
            // We've got some MCC/MNC values as a string, parse them into a list
            val mccMncList = mccMncValues.split("+")

            if (!SimCheckScheduler.isValidSim(context, mccMncList)) {
                // The SIM doesn't match any approved value, so force a logout
                val engineHost: EngineHost = get()
                SimCheckScheduler.LOGGER.h(4, "Invalid SIM, doesn't match any of the MCC/MNC values " +
                        "provided by their service provider, force logout")
                engineHost.registerCallback(LogoutReason.INVALID_SIM)
            }
        }

        // Success is returned even after a forced logout, so WorkManager does not retry.
        return Result.success()
    }
}
