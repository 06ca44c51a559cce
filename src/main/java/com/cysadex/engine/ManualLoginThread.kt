/*
 * Runs a manual login on a worker thread and stores the fetched subscriber settings in the
 * mailbox. After the session logs in, the thread requests the service indications in a fixed
 * order, and the SIM check can end the login early. On success, all sections are written into one
 * ContentValues and saved together, the host is stored in ServerPreferences, and multi-line hunt
 * group data is synced. Each outcome reaches the LoginListener either as onLoginSuccess or as one
 * mapped LoginFailure. matchesIndication runs during the requests, marks some error responses as
 * accepted, and can set fetchExtra.
 */
package com.cysadex.engine

import android.content.ContentValues
import android.content.Context
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.global.App
import java.io.IOException
import kotlinx.coroutines.runBlocking
import max.Analytics
import max.BusinessGroupSubscription
import max.CallTransferSubscriber
import max.ClassOfService
import max.ExtendedOptions
import max.LoginListener
import max.LoginFailure
import max.LoginCredentials
import max.Logger
import max.MultiLineHuntGroupManager
import max.NetworkRepository
import max.ServerPreferences
import max.SubscriberBaseInformation
import max.SubscriberInfoSync
import max.VVMException
import org.koin.core.component.get
import org.koin.core.component.inject
import org.json.JSONException
import org.json.JSONObject

// The mailbox's subscriber data sections (Mailbox.SubscriberInfo) under the names the login uses.
private fun Mailbox.sections() = components
private fun Mailbox.save(values: ContentValues) = updateValues(values)
private fun max.BrandConfig.displayName(): String = getBrandNameString()
// The brand switches that ask for the extended (call transfer) section at login.
private fun max.BrandConfig.isPrimaryFeatureEnabled() = flag
private fun max.BrandConfig.isSecondaryFeatureEnabled() = isFlagEnabled()
/**
 * These aliases map the names used in run() to the SubscriberInfo members, so changing one changes
 * which section is requested and written.
 */
private fun Mailbox.SubscriberInfo.general() = subscriberBcm
private val Mailbox.SubscriberInfo.subscriber get() = cos
private val Mailbox.SubscriberInfo.extended get() = callTransfer
private val Mailbox.SubscriberInfo.services get() = subscriberBusinessGroup
private val Mailbox.SubscriberInfo.firstGroup get() = combinedBaseInformation
private val Mailbox.SubscriberInfo.secondGroup get() = msphSubscriberBaseInformation
private fun ClassOfService.isSimSupported() = isMccMncAllowed()
private fun ClassOfService.saveTo(values: ContentValues) = writeToDatabase(values)
private fun CallTransferSubscriber.writeTo(values: ContentValues) = saveToDatabase(values)
private fun SubscriberInfoSync.writeTo(values: ContentValues) = applySubscriberName(values)
private fun SubscriberBaseInformation.writeTo(values: ContentValues) = putValues(values)
private fun BusinessGroupSubscription.writeTo(values: ContentValues) = writeRawCosToDatabase(values)

/**
 * A thread that logs in to the server and collects the settings.
 */
internal class ManualLoginThread(
        context: Context,
        mailbox: Mailbox,
        private val loginParams: LoginCredentials,
        private val callback: LoginListener
) : EngineWorkThread(context, mailbox, "LoginThread", true) {
    // Both dependencies are injected lazily by Koin and resolved on first use inside run().
    private val mlhgSource: MultiLineHuntGroupManager by inject()
    private val sessionLazy: ServerPreferences by inject()

    // Reset just before the first request and read right after it. Only a true value set by
    // matchesIndication between those two points triggers the syncHandler request.
    private var fetchExtra = false

    override fun run() {
        log.d("Login thread running")
        try {
            App.engineContextHolder.warmUpLogger()
            get<Analytics>().event("SYS login",
                    "Type", "Manual"
            )
            // Set the login parameters into commandHandler
            session.login(loginParams)

            // Next, fetch data from start indications. The fallback data is
            // fetched as well if the global configuration is an unknown data type.
            fetchExtra = false
            session.requestServiceIndication(commandHandler)
            if (fetchExtra) {
                session.requestServiceIndication(syncHandler)
            }

            // Fetch subscriber data from the network
            session.requestServiceIndication(settings.sections().general())
            session.requestServiceIndication(settings.sections().subscriber)
            // The check runs only after the subscriber section has been fetched. On an unsupported
            // SIM, nothing is saved and onLoginSuccess is never called.
            if (!settings.sections().subscriber.isSimSupported()) {
                // An unsupported SIM - report the failure
                val errorMessage = context.getString(
                        R.string.unsupported_sim_notify_body,
                        config.displayName())
                callback.onLoginFailure(LoginFailure.InvalidSimFailure(errorMessage))
            } else {
                if (config.isPrimaryFeatureEnabled() || config.isSecondaryFeatureEnabled()) {
                    session.requestServiceIndication(settings.sections().extended)
                }
                session.requestServiceIndication(settings.sections().services)
                // Both base-information groups are requested in a single call.
                session.requestServiceIndications(listOf(settings.sections().firstGroup, settings.sections().secondGroup))
                // All sections are collected into one ContentValues along with curr_host, then
                // saved in one update.
                val values = ContentValues()
                settings.sections().subscriber.saveTo(values)
                settings.sections().extended.writeTo(values)
                settings.sections().firstGroup.writeTo(values)
                settings.sections().secondGroup.writeTo(values)
                settings.sections().services.writeTo(values)
                values.put("curr_host", session.host)
                settings.save(values)
                sessionLazy.setCurrentHost(session.host)
                // The host option is stored only when non-null, so a null result leaves the
                // previous value in place.
                val counter = session.isCellVoipAllowedOrSsl()
                if (counter != null) {
                    sessionLazy.setHostOption(counter)
                }
                // Fetch MLHG data
                runBlocking {
                    val ok = mlhgSource.syncIfEligible()
                    if (!ok) {
                        log.w("Couldn't fetch all MLHG data. Continue login")
                    }
                }
                log.d("Call onLoginSuccess")

                callback.onLoginSuccess(settings, session.requestToken())
            }
        } catch (e: IOException) {
            log.w("IOException", e)
            if (get<NetworkRepository>().isConnected) {
                callback.onLoginFailure(LoginFailure.ServerUnavailableFailure.SERVER_UNAVAILABLE)
            } else {
                callback.onLoginFailure(LoginFailure.NetworkErrorFailure.NETWORK_ERROR)
            }
        } catch (e: ExtendedOptions) {
            log.w("VVMLoginRetryExceededException", e)
            callback.onLoginFailure(LoginFailure.AccountBlockedFailure.ACCOUNT_BLOCKED)
        } catch (e: VVMException) {
            log.w("VVMException", e)
            callback.onLoginFailure(LoginFailure.AuthenticationFailure(e.reason))
        } catch (e: JSONException) {
            log.w("JSONException", e)
            callback.onLoginFailure(LoginFailure.ServerErrorFailure.SERVER_ERROR)
        } catch (e: Exception) {
            log.w("Unexpected exception", e)
            callback.onLoginFailure(LoginFailure.UnknownFailure.UNKNOWN)
        } finally {
            log.d("Thread exiting")
            session.removeListener(this)
            App.engineContextHolder.warmUpLogger()
        }
    }

    // Returns true only for error responses this login accepts. For example,
    // Msph_Public_Global_Configuration with unknownDataType sets fetchExtra and returns true.
    // SubscriberBCM with noSuchObject returns true. Msph_Public_Global_Configuration with
    // noSuchObject returns false.
    override fun matchesIndication(type: String, response: JSONObject?): Boolean {
        log.i("Callback data for indication " + type)
        if (cfsIndications.contains(type)) {
            try {
                // Only the first entry of the errors array is examined. A missing array, an empty
                // array or a missing type throws JSONException, which leads to false.
                val errType = response!!.getJSONArray("errors").getJSONObject(0).getString("type")
                if ("unknownDataType" == errType) {
                    log.i("Found unknownDataType")
                    if (type == "Msph_Public_Global_Configuration") {
                        fetchExtra = true
                        return true
                    }
                } else if ("noSuchObject" == errType
                        && missingOkIndications.contains(type)) {
                    log.i("Ignore missing " + type + ", assume non-CFS line or no BG")
                    return true
                }
            } catch (e: JSONException) {
                // Not an error handled here; fall through and return false
            }
        }

        return false
    }

    companion object {
        private val log = Logger(ManualLoginThread::class.java)
        /**
         * These indications have their error responses inspected. Any other type always returns
         * false.
         */
        private val cfsIndications = listOf("Msph_Public_Global_Configuration",
                "SubscriberBCM",
                "Meta_BusinessGroup_DialingPlan",
                "Meta_Subscriber_CallTransfer")
        /**
         * These indications may be missing without failing the login, which covers lines without
         * the feature. The global configuration is not in this list.
         */
        private val missingOkIndications = listOf("SubscriberBCM",
                "Meta_BusinessGroup_DialingPlan",
                "Meta_Subscriber_CallTransfer")
    }
}
