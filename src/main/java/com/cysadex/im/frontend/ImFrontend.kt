/*
 * Decides whether chat (IM), group chat and integrated SMS are usable, and turns chat addresses
 * into the forms the rest of the app uses. initSettings computes the three flags from the
 * class-of-service manager when logged in, or from cached preferences otherwise. The availability
 * checks and address helpers read those flags through synchronized getters, which re-run
 * initialization whenever it has not completed, including after resetImState. Address helpers
 * route each address by kind: chatroom JIDs expand to participants, phone numbers can become
 * "number@sms.<domain>" addresses, and other ids get an IM domain appended. Roster and contact
 * queries read the IM content provider and the contacts repository, while login and roster removal
 * are handed to AppService through intents.
 */
package com.cysadex.im.frontend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.os.ResultReceiver
import android.util.SparseIntArray
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.im.IMProvider
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.JidRosterEntry
import max.ContactMatcher2
import com.cysadex.im.RosterRepository
import com.cysadex.im.SimpleContactEntry
import com.cysadex.pjsip.PPSData
import io.sentry.util.o
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import max.AppPrefs
import max.BrandConfig
import max.ContactAddressUtils
import max.ContactsRepository
import max.DisplayableContact
import max.CosManager
import max.ForegroundServiceStarter
import max.GroupChatRosterEntry
import max.GroupChatRosterLoader
import max.ImAccount
import max.ContactFieldDecoder
import max.LogRedactor
import max.LogUtils
import max.Logger3
import max.FeatureFlags
import max.NameLookupRepo
import max.PpsStore
import max.SharedUtils
import max.ContactNameChat
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Dependencies are resolved lazily through Koin, so none is fetched until first used. Each
 * instance keeps mutable flag state guarded by its own monitor.
 */
class ImFrontend(@JvmField val context: Context): KoinComponent {
    /**
     * initSettings touches this only to force its lazy load.
     */
    private val settings by lazy { get<BrandConfig>() }
    private val imService by lazy { get<NameLookupRepo>() }
    private val imManager by lazy { get<IMParticipantStore>() }
    private val accountStore by lazy { get<ImAccount>() }
    val imStore: ContactFieldDecoder by lazy { get<ContactFieldDecoder>() }
    private val ppsDataProvider by lazy { get<PpsStore>() }
    private val contactsRepository: ContactsRepository by lazy { get<ContactsRepository>()}

    /**
     * Set only by a logged-in pass of initSettings. While it is false, every flag getter re-runs
     * initialization, so the cached-preference and undetermined paths are recomputed on each call.
     */
    private var initialized = false

    /**
     * IM starts off until initSettings runs, while group IM and integrated SMS start on, and the
     * undetermined branch sets those two back to true.
     */
    private var imEnabled = false
    private var groupImEnabled = true
    private var integratedSmsEnabled = true

    companion object {
        @JvmField val logger = Logger3(ImFrontend::class.java)

        /**
         * True only for non-null data whose provisioning method equals "CommPortal" exactly
         * (case-sensitive). Null data is logged and gives false.
         */
        @JvmStatic
        fun isCommPortal(data: PPSData?): Boolean {
            if (data == null) {
                logger.h(5, "Checking pps data when it is not available")
            }
            return data != null && "CommPortal" == data.imProvisioningMethod
        }

        @JvmStatic
        fun removeFromRoster(context: Context, jid: String, receiver: ResultReceiver) {
            val intent = Intent(context, AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.im.REMOVE_FROM_ROSTER"
            intent.putExtra("receiver", receiver)
            intent.putExtra("remote jid", jid)
            ForegroundServiceStarter.INSTANCE.startServiceIfPermitted(context, intent)
        }
    }

    /**
     * Strings shorter than 7 characters are kept as they are, so "12345" stays "12345". Longer
     * ones go through normalizeNumber, falling back to the input when it returns null.
     */
    fun normalizeAddress(s: String): String =
        if (s.length < 7) {
            s
        } else {
            imStore.normalizeNumber(s) ?: s
        }

    fun getSingleAddress(addresses: Array<String>?): String? {
        if (addresses == null || addresses.size != 1) {
            return null
        }
        return if (isIntegratedSmsEnabled && ContactAddressUtils.isSmsAddress(addresses[0])) {
            normalizeAddress(addresses[0].substringBefore('@'))
        } else {
            addresses[0]
        }
    }

    /**
     * Reads every row of the roster view with no selection, building each entry from its cursor
     * row together with the given contact list.
     */
    @SuppressLint("Recycle")
    suspend fun queryImContacts(addresses: List<ContactNameChat>): List<JidRosterEntry> =
        SharedUtils.readCursorToList(
            context.contentResolver.query(IMProvider.rosterUri, JidRosterEntry.ContactColumns.PROJECTION, null, null, null)
        ) { row ->
            JidRosterEntry.fromCursorWithRoster(context, row, addresses)
        }.also { members ->
            members.size
        }

    /** Every participant of every group chat, as a roster entry with the group chat it is in. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllRosterEntriesForGroupChats(addresses: List<ContactNameChat>): List<GroupChatRosterEntry> =
        SharedUtils.readCursorToList(
            context.contentResolver.query(IMProvider.participantsViewUri, JidRosterEntry.RosterColumns.PROJECTION, null, null, null),
            GroupChatRosterLoader(this, addresses, null) as suspend (android.database.Cursor) -> GroupChatRosterEntry
        )

    /**
     * Scans in order and stops at the first deciding address. A chatroom JID gives 2, and any
     * address that is not a phone number gives 1 (with integrated SMS off, the first non-chatroom
     * address gives 1). Only when every address is a phone number with integrated SMS on, or the
     * array is empty, is 3 returned. For example, ["0123456789", "a@d"] gives 1.
     */
    fun classifyAddresses(addresses: Array<String>): Int {
        for (address in addresses) {
            if (IMParticipantStore.isChatroomJid(address)) {
                return 2
            }
            if (!isIntegratedSmsEnabled || !ContactAddressUtils.isPhoneNumber(address)) {
                return 1
            }
        }
        return 3
    }

    /**
     * With integrated SMS on, a phone number yields one fresh entry built from the number alone,
     * without consulting either list. A chatroom JID collects the member entries of that group,
     * and anything else filters the one-to-one roster by exact JID.
     */
    suspend fun findImAddresses(roster: List<JidRosterEntry>, groupRoster: List<GroupChatRosterEntry>, sipAddr: String): List<JidRosterEntry> {
        return if (isIntegratedSmsEnabled && ContactAddressUtils.isPhoneNumber(sipAddr)) {
            val pps = imStore
            val contactEntry = JidRosterEntry.fromJid(sipAddr, sipAddr, pps)
            listOf(contactEntry)
        } else if (IMParticipantStore.isChatroomJid(sipAddr)) {
            groupRoster.filter { it.groupChatId == sipAddr }.map { it.jidRosterEntry }
        } else {
            roster.filter { it.jid == sipAddr }
        }
    }

    /**
     * Applies the same phone-number rule as findImAddresses. Otherwise
     * RosterRepository.loadGroupChats resolves the address against the contacts loaded first.
     */
    suspend fun lookupAddresses(sipAddress: String): List<JidRosterEntry> {
        val contacts = imService.loadContacts()
        if (isIntegratedSmsEnabled && ContactAddressUtils.isPhoneNumber(sipAddress)) {
            return listOf(JidRosterEntry.fromJid(sipAddress, sipAddress, imStore)).also { matches ->
                matches.size
                o.j(LogRedactor.INSTANCE, sipAddress, logger)
            }
        } else {
            val frontendRoster = get<RosterRepository>().loadGroupChats(sipAddress, contacts)
            frontendRoster.size
            o.j(LogRedactor.INSTANCE, sipAddress, logger)
            return frontendRoster
        }
    }

    /**
     * Among the contacts with this phone number, only the first whose display name equals msgAddr
     * is checked. The result is true if any of its raw contacts has a non-blank chat address, and
     * false when no contact matches.
     */
    suspend fun hasImCapability(sipAddr: String, msgAddr: String): Boolean {
        val imAddresses = contactsRepository
            .getAllByPhoneNumber(sipAddr)
            .firstOrNull { it.displayContact.displayName == msgAddr }
            ?.rawContacts?.any { contactEntry -> contactEntry.data.chatAddress?.isNotBlank() ?: false }
        return imAddresses ?: false
    }

    /** The non-blank chat addresses of the contacts stored under this phone number. */
    suspend fun findChatAddresses(number: String): List<String> =
        contactsRepository.getAllByPhoneNumber(number).flatMap { contact ->
            contact.rawContacts.mapNotNull { contactEntry -> contactEntry.data.chatAddress?.takeIf { it.isNotBlank() } }
        }

    /**
     * A missing contact, or one with no raw contact holding a non-blank chat address, gives false.
     */
    suspend fun isImContact(msgAddr: String): Boolean {
        val imAddresses = contactsRepository.findContactByAddress(msgAddr)?.rawContacts?.any { contactEntry -> contactEntry.data.chatAddress?.isNotBlank() ?: false }
        return imAddresses ?: false
    }

    /** The stored contact with this display contact id, or null (also for a null id). */
    suspend fun findContact(contactId: String?): DisplayableContact? =
        contactId?.let { contactsRepository.getContactById(it) }

    /** Whether a contact with this display contact id is stored. */
    suspend fun isKnownContact(contactId: String): Boolean = findContact(contactId) != null

    /**
     * The recipients a group conversation was opened with (the intent's "recipients"). A recreated
     * screen invited them the first time, so it starts with none.
     */
    fun getGroupRecipients(recipients: ArrayList<Parcelable>?, isRecreated: Boolean): Array<IMRecipient> {
        if (isRecreated || recipients == null) {
            return emptyArray()
        }
        // Parcelables that are not IMRecipient are dropped.
        return recipients.filterIsInstance<IMRecipient>().toTypedArray()
    }

    fun isCommPortalProvisioned() = isCommPortal(ppsDataProvider.getPpsData())

    /**
     * The body runs only until a logged-in pass sets initialized, and the call returns the IM
     * flag. Sources are tried in order: the account's class of service when logged in (then
     * persisted), cached preferences when present, and otherwise defaults, which return true
     * early.
     */
    @Synchronized
    fun initSettings(): Boolean {
        if (!initialized) {
            // Make sure the brand configuration has been loaded
            settings
            // To start with, assume that everything is OK.
            imEnabled = true
            if (FeatureFlags.isLoggedIn()) {
                val cosManager = get<CosManager>()
                imEnabled = cosManager.isImAllowed()

                // Group IM and integrated SMS are both switched off whenever VoIP is allowed,
                // whatever their own settings.
                groupImEnabled = cosManager.getLoader().currentSettings.groupImAllowed && !cosManager.isVoipAllowed()

                // Only enabled if Comm portal is provisioned and IM integrated SMS is enabled
                integratedSmsEnabled = cosManager.getLoader().currentSettings.smsAllowed && !cosManager.isVoipAllowed() && isCommPortalProvisioned()

                logger.h(4, "IM is ${if (imEnabled) "en" else "dis"}abled based on account settings")
                logger.h(4, "GroupIM is ${if (groupImEnabled) "en" else "dis"}abled based on account settings")
                logger.h(4, "Integrated SMS is ${if (integratedSmsEnabled) "en" else "dis"}abled based on account settings and SIP PS data")
                initialized = true
                logger.h(4, "Determined IM as $imEnabled, GroupIM as $groupImEnabled")

                // Persisted so that a later run of the not-logged-in branch below has values to
                // read.
                AppPrefs.INSTANCE.putBoolean2("isIMAllowed", imEnabled)
                AppPrefs.INSTANCE.putBoolean2("isGroupIMAllowed", groupImEnabled)
                AppPrefs.INSTANCE.putBoolean2("isIntegratedSmsAllowed", integratedSmsEnabled)
            }
            else if (AppPrefs.prefs.contains("isIMAllowed")) {
                // If the app is not logged in, use the cached value
                imEnabled = AppPrefs.prefs.getBoolean("isIMAllowed", true)
                // Group IM is forced off when IM is off, even if its own cached flag is true.
                // Integrated SMS is not tied to IM this way.
                groupImEnabled = imEnabled && AppPrefs.prefs.getBoolean("isGroupIMAllowed", true)
                integratedSmsEnabled = AppPrefs.prefs.getBoolean("isIntegratedSmsAllowed", true)
                logger.h(4, "Got IMEnabled setting ${if (imEnabled) "en" else "dis"}abled from sharedPrefs - assume this is boot time")
                logger.h(4, "Got GroupChatEnabled setting ${if (groupImEnabled) "en" else "dis"}abled from sharedPrefs - assume this is boot time")
                logger.h(4, "Got Integrated SMS Enabled setting ${if (integratedSmsEnabled) "en" else "dis"}abled from sharedPrefs - assume this is boot time")
            } else {
                logger.a("Cannot determine whether IM allowed")
                groupImEnabled = true
                integratedSmsEnabled = true
                // Leaves initialized false, so the next call tries again. imEnabled keeps the true
                // set above, and the resource variants are left untouched.
                return true
            }

            // Only a logged-in pass reaches here with initialized set, so the cached branch leaves
            // LogUtils.sparseCounts as it was.
            if (initialized) {
                if (integratedSmsEnabled) {
                    logger.h(4, "Initialize resource variants for integrated SMS")
                    // Keyed by each default string id, with its _IM_WITH_SMS counterpart as the
                    // value.
                    LogUtils.sparseCounts = SparseIntArray().apply {
                        put(R.string.chat_submit_button, R.string.chat_submit_button_IM_WITH_SMS)
                        put(R.string.menu_sign_out_of_chat, R.string.menu_sign_out_of_chat_IM_WITH_SMS)
                        put(R.string.tutorial_im_title, R.string.tutorial_im_title_IM_WITH_SMS)
                        put(R.string.tutorial_im_intro, R.string.tutorial_im_intro_IM_WITH_SMS)
                        put(R.string.you_have_no_im_contacts, R.string.you_have_no_im_contacts_IM_WITH_SMS)
                    }
                } else {
                    // Make sure this has been cleared from earlier if requested
                    logger.h(4, "No resource variants required")
                    LogUtils.sparseCounts = null
                }
            }
        }
        return imEnabled
    }

    /**
     * Available only when unavailableReason finds nothing; this path includes the user's own
     * sign-out.
     */
    fun isImAvailable(logIt: Boolean): Boolean {
        val reason = unavailableReason(checkSignOut = true)
        return if (reason == null) {
            true
        } else {
            if (logIt) logger.h(4, "Should not be signed in because $reason")
            false
        }
    }

    /** Why IM is not available, or null; the user's own sign-out counts only where [checkSignOut]. */
    private fun unavailableReason(checkSignOut: Boolean): String? = when {
        // The checks run in this order, so initSettings runs only when the app is not logged out.
        // The address check comes last: CommPortal provisioning alone is enough, and otherwise the
        // account address must be non-empty.
        FeatureFlags.isLoggedOut() -> "app not logged in"
        !initSettings() -> "IM not enabled"
        checkSignOut && ImAccount.isSignedOut(accountStore) -> "user has signed out"
        isCommPortalProvisioned() || ImAccount.getAddress(accountStore).isNotEmpty() -> null
        else -> "no IM address"
    }

    val isGroupImEnabled: Boolean get() =
        synchronized(this) {
            if (!initialized) {
                initSettings()
            }
            groupImEnabled
        }


    /**
     * Locks the same instance monitor as isGroupImEnabled and initSettings.
     */
    @get:Synchronized
    val isIntegratedSmsEnabled: Boolean get() {
        if (!initialized) {
            initSettings()
        }
        return integratedSmsEnabled
    }

    @Synchronized
    fun isImReady(): Boolean = isImAvailable(true)

    /**
     * For an SMS address, the number before '@' is looked up in device contacts, blocking the
     * calling thread while the lookup runs on Dispatchers.Default. One match gives its name and
     * contact id. Two or more give the formatted number with no id and the third flag set. No
     * match gives the formatted number, and an empty number stays empty. Other addresses go to
     * RosterRepository, and a null result falls through to resolveAddress's fallback.
     */
    private fun getRosterOrNull(addr: String): SimpleContactEntry? {
        return if (ContactAddressUtils.isSmsAddress(addr)) {
            val s = addr.substringBefore('@')
            val imStore = imStore
            val discoveredContacts = runBlocking(Dispatchers.Default) { get<ContactMatcher2>().findContacts(s) }
            when (discoveredContacts.size) {
                1 -> SimpleContactEntry(discoveredContacts[0].displayName,
                    discoveredContacts[0].contactId)
                in 2..Int.MAX_VALUE -> {
                    val formattedNumber = imStore.format(s)
                    SimpleContactEntry(formattedNumber, null, true)
                }
                else -> {
                    val formattedNumber = if (s.isNotEmpty()) imStore.format(s) else s
                    SimpleContactEntry(formattedNumber)
                }
            }
        } else {
            get<RosterRepository>().getSimpleEntry(addr)
        }
    }

    /**
     * The fallback cuts everything from the first '/' (a leading '/' gives an empty string) and
     * lowercases with the English locale, so "User@Host/res" becomes "user@host".
     */
    fun resolveAddress(address: String): SimpleContactEntry {
        return getRosterOrNull(address) ?: run {
            var formattedNumber = with(address) {
                val slash = indexOf("/")
                if (slash >= 0) {
                    if (slash == 0) "" else substring(0, slash)
                } else {
                    this
                }
            }
            formattedNumber = formattedNumber.lowercase(Locale.ENGLISH)
            SimpleContactEntry(formattedNumber)
        }
    }

    /**
     * Chatroom JIDs expand to each participant's JID string. Phone numbers become SMS addresses
     * here whatever the integrated-SMS flag says, and anything else is returned alone.
     */
    fun getAddressStrings(address: String): Array<String> {
        return if (IMParticipantStore.isChatroomJid(address)) {
            imManager.getParticipantJids(address).map {
                it.toString()
            }.toTypedArray()
        } else if (ContactAddressUtils.isPhoneNumber(address))
            arrayOf(toSmsAddress(address))
        else
            arrayOf(address)
    }

    /**
     * Checks availability, logging the reason when it is not available, before asking AppService
     * to log in through a foreground-service start. The intent is built on the application
     * context.
     */
    fun startImLogin(context: Context) {
        if (isImAvailable(true)) {
            logger.h(4, "Signed into IM so start the login process")
            val loginIntent =
                Intent(context.applicationContext, AppService::class.java).apply {
                    action = "com.cysadex.cp.DTAC_16383.im.IM_LOGIN"
                }
            ForegroundServiceStarter.INSTANCE.startForegroundServiceIfPermitted(
                context,
                loginIntent
            )
        } else
            logger.h(4, "Not signed into IM")
    }

    fun appendImDomain(id: String): String {
        var syntaxUri = id.trim()
        if (!syntaxUri.contains("@")) {
            val localAddress = ImAccount.getAddress(accountStore)
            var localDomain: String? =
                if (localAddress.isNotEmpty() && localAddress.contains("@")) localAddress.substringAfter("@") else null
            if (localDomain.isNullOrEmpty()) {
                localDomain = ppsDataProvider.getPpsData()?.imDomain.orEmpty()
            }
            if (localDomain.isNullOrEmpty()) {
                // No domain, so can't build an SMS URI
            } else {
                syntaxUri = "$syntaxUri@$localDomain"
            }
        }
        return syntaxUri
    }

    /**
     * The id of the one-to-one conversation with these addresses, as the text sender and the
     * receiver name it: the single address with the IM domain appended, or the number alone for
     * SMS (as getAddressStrings reads it back); null unless there is exactly one address.
     */
    fun getConversationId(addresses: Array<String>): String? =
        getSingleAddress(addresses)?.let { if (isIntegratedSmsEnabled && ContactAddressUtils.isPhoneNumber(it)) it else appendImDomain(it) }

    fun conversationIdFor(address: String): String? = getConversationId(arrayOf(address))

    /**
     * Convert a possibly short-form address to an array of IMRecipient objects.
     */
    fun toImAddresses(address: String): Array<IMRecipient> {
        // Each expanded address is classified on its own, so a chatroom with both SMS and IM
        // participants yields both kinds of recipient.
        val addresses = getAddressStrings(address)
        return addresses.map { end ->
            if (ContactAddressUtils.isSmsAddress(end)) {
                IMRecipient.createSms(null, end)
            }
            else {
                IMRecipient.createNonSms(null, end)
            }
        }.toTypedArray()
    }

    /**
     * The next flag read re-runs initSettings. The old flag values stay until then, and
     * sparseCounts is not touched.
     */
    fun resetImState() {
        logger.h(4, "resetIMEnabled")
        synchronized (this) {
            initialized = false
        }
    }

    fun toSmsAddress(address: String): String {
        var domain = ppsDataProvider.getPpsData()?.imDomain
        domain = domain ?: ""
        if (domain.isEmpty()) {
            logger.h(5, "Trying to send an SMS but the IM domain isn't populated")
        }
        return "${normalizeAddress(address)}@sms.$domain"
    }
    /** Whether IM should be signed in now; logs the reason when it should not. */
    fun shouldBeSignedIn(logIt: Boolean): Boolean = isImAvailable(logIt)

    /** Whether the chat tab shows the IM sign-in screen instead of the chat list. */
    fun isLoginRequired(logIt: Boolean): Boolean = !isImAvailable(logIt)

    /** As isImAvailable, but also while the user is signed out: the chat sign-in clears that flag once it succeeds (guess). */
    fun canLogIn(): Boolean = unavailableReason(checkSignOut = false) == null

    /** Whether the business group is configured for single sign-on (recorded at login). */
    fun usesSso(): Boolean = get<max.OpenIdProviderSettings>().getBoolean("sso_configured_for_bg", false)

    /** The item map (XMPP id to SMPP id) is only written for integrated SMS. */
    fun hasItemMap(): Boolean = isIntegratedSmsEnabled

    /** The address of a one-to-one conversation: its id, with the IM domain when it has none. */
    fun toAddress(conversationId: String): String = appendImDomain(conversationId)

    /** The analytics type of these conversations (see SendTypes), taken from the first id. */
    fun conversationTypeOf(conversationIds: Array<String>): Int {
        // Only the first id is inspected. An empty array gives 0, a group conversation 2, an SMS
        // address 3, and anything else 1.
        val id = conversationIds.firstOrNull() ?: return 0
        return when {
            IMParticipantStore.isGroupConversation(id) -> 2
            ContactAddressUtils.isSmsAddress(id) -> 3
            else -> 1
        }
    }

    /**
     * This is the same expansion as getAddressStrings, so a group id yields its participant JIDs.
     */
    fun participantsOf(conversationId: String): Array<String> = getAddressStrings(conversationId)
}
