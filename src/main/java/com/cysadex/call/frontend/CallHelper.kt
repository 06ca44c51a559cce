/*
 * Starts outgoing calls and flags numbers listed as native only. startCall opens a Teams call link
 * when the number equals the contact's AAD email; otherwise it launches MakeCallActivity with the
 * intent from createCallIntent. The activity and fragment variants skip the contact lookup and
 * start that activity for a result. Every start path then records the outgoing call in
 * callRecordManager's scope without waiting for it. NativeNumberFilter checks a number against the
 * lists held in PpsStore.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import max.BrandConfig
import max.ByodManager
import max.ConsoleLogger
import max.DisplayableContact
import max.ContactFieldDecoder
import max.ContactSourceResolver
import max.ContactsRepository
import max.PpsStore
import max.ListOption
import max.LogRedactor
import max.Logger
import max.ScreenName
import max.TeamsAppHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CallHelper(
    private val context: Context,
    byodManager: ByodManager,
    contactFieldDecoder: ContactFieldDecoder,
    val contactRepository: ContactsRepository,
    brandConfig: BrandConfig,
    private val callRecordManager: ContactSourceResolver
) : KoinComponent {

    /**
     * Checks whether the dialled number is marked as native only.
     */
    object NativeNumberFilter : KoinComponent {
        /**
         * True when the number equals an entry of nativeNumbers or fully matches one of
         * nativeNumberRegexes, and false when PpsStore has no data. After an exact match the regex
         * loop still runs, but it can only return true, so the result stands. Matching is
         * whole-string: regex "12" does not match "123". A null number is never tested against the
         * regexes.
         */
        fun isNativeOnlyNumber(dialledNumber: String?): Boolean {
            val myNumbers = get<PpsStore>().getPpsData()
            var isNativeOnly = false
            if (myNumbers != null) {
                for (nativeNumber in myNumbers.nativeNumbers) {
                    if (dialledNumber == nativeNumber) {
                        logger.log(4, "Try to use a native only number! ${LogRedactor.redactValue(dialledNumber)}")
                        isNativeOnly = true
                        break
                    }
                }
                for (nativeNumberRegex in myNumbers.nativeNumberRegexes) {
                    // Compiled on every call; an invalid pattern throws PatternSyntaxException out
                    // of this method.
                    val pattern = Pattern.compile(nativeNumberRegex)
                    val matcher = dialledNumber?.let { pattern.matcher(it) }
                    if (matcher != null && matcher.matches()) {
                        logger.log(4, "Number ${LogRedactor.redactValue(dialledNumber)} matches regex $nativeNumberRegex")
                        return true
                    }
                }
            }
            return isNativeOnly
        }
    }

    /**
     * Blocks the calling thread until the contact id is found, then dials with formatting on. A
     * null id only means startCall makes no Teams check.
     */
    fun startCallWithAadLookup(phoneNumber: String, displayString: String,
                               fromPage: ScreenName, callingFrom: String) {
        val displayContactId: String? = runBlocking(Dispatchers.Default) {
            contactRepository.getContactIdForNumber(phoneNumber)
        }
        startCall(phoneNumber, displayString, displayContactId, fromPage, callingFrom, true)
    }


    /**
     * Starts a call to the given number.
     * @param phoneNumber número a ser chamado
     * @param displayString valor a ser mostrado na tela.
     * @param displayContactId Contact id
     * @param callingFrom the current location of the user.
     */
    fun startCall(phoneNumber: String, displayString: String?, displayContactId: String?,
                  fromPage: ScreenName, callingFrom: String, formatBeforeDial: Boolean) {
        logger.log(4, "Make call with number ${LogRedactor.redactValue(phoneNumber)}")

        // Loaded only when an id is given, again blocking the caller. Without a contact, aadId is
        // null, and because phoneNumber is never null the Teams branch cannot be taken.
        val displayContact: DisplayableContact? = displayContactId?.let {
            runBlocking(Dispatchers.Default) {
                contactRepository.getContactById(it)
            }
        }

        // There should only be one rawContact that is on the AAD, and that will
        // have a non-null aadEmailAddress, which we will use as our AAD ID
        val aadId: String? = displayContact?.rawContacts
            ?.firstOrNull { it.data.aadEmailAddress != null }
            ?.data?.aadEmailAddress

        // AAD users will have their email set up as their phone number
        if (phoneNumber == aadId) {
            // In this branch no MakeCallActivity starts; the number, which here is the AAD email,
            // becomes the users value of the link.
            TeamsAppHelper.openTeamsLink(context, "msteams://teams.microsoft.com/l/call/0/0?users=$phoneNumber")
            ConsoleLogger.trackTeamsLinkOpened(TeamsAppHelper.getAnalyticsTracker().tracker, 2)
        }
        else {
            // The application's context starts the call screen in a task of its own, as Android requires.
            context.startActivity(createCallIntent(phoneNumber, displayString, displayContactId,
                    fromPage, callingFrom, formatBeforeDial).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        // Launched after the call screen or link has started and not awaited, so recording does
        // not delay the call.
        callRecordManager.scope.launch {
            callRecordManager.recordOutgoingCall(fromPage, phoneNumber)
        }
    }

    /**
     * Passes no contact id and makes no AAD check, so the call always goes to MakeCallActivity,
     * started for a result with request code 1. An activity context needs no new-task flag.
     */
    fun startCallFromActivity(phoneNumber: String, displayString: String, fromPage: ScreenName, callingFrom: String, activity: FragmentActivity,
                              formatBeforeDial: Boolean) {
        logger.log(4, "Make call with activity and number ${LogRedactor.redactValue(phoneNumber)}")
        activity.startActivityForResult(createCallIntent(phoneNumber, displayString, null, fromPage, callingFrom, formatBeforeDial), 1)
        callRecordManager.scope.launch {
            callRecordManager.recordOutgoingCall(fromPage, phoneNumber)
        }
    }

    /** As above from a fragment: the result comes back to the fragment with request code 1. */
    fun startCallFromActivity(phoneNumber: String, displayString: String, fromPage: ScreenName, callingFrom: String, fragment: Fragment,
                              formatBeforeDial: Boolean) {
        logger.log(4, "Make call with fragment and number ${LogRedactor.redactValue(phoneNumber)}")
        fragment.startActivityForResult(createCallIntent(phoneNumber, displayString, null, fromPage, callingFrom, formatBeforeDial), 1)
        callRecordManager.scope.launch {
            callRecordManager.recordOutgoingCall(fromPage, phoneNumber)
        }
    }

    /**
     * Null displayString and displayContactId are still put as extras, while outgoing_call_type is
     * added only when given, so readers must treat its absence as unset. Any reader must use these
     * same keys.
     */
    fun createCallIntent(phoneNumber: String, displayString: String?, displayContactId: String?,
                     fromPage: ScreenName, callingFrom: String, formatBeforeDial: Boolean,
                     outgoingCallType: ListOption? = null): Intent {
        val callIntent = Intent(context, MakeCallActivity::class.java)
        callIntent.run {
            putExtra("android.intent.extra.PHONE_NUMBER", phoneNumber)
            putExtra("display_string", displayString)
            putExtra("display_contact_id", displayContactId)
            putExtra("fromPageName", fromPage)
            putExtra("calling_from", callingFrom)
            putExtra("format_before_dial", formatBeforeDial)
            addFlags(0)


            outgoingCallType?.let {
                putExtra("outgoing_call_type", it)
            }
        }

        return callIntent
    }

    companion object {
        private val logger = Logger(CallHelper::class.java)
        /**
         * Lets Java callers reach the filter as the static field CallHelper.nativeNumberFilter.
         */
        @JvmField val nativeNumberFilter = NativeNumberFilter
    }
}
