/*
 * Keeps a local roster content provider and a server-contacts store in step with the XMPP roster
 * of the current connection, and answers incoming presence subscription requests. Smack calls the
 * RosterListener and StanzaListener methods. Added entries go through syncRosterEntries, which
 * writes provider rows in one batch, passes ContactPresence changes to rosterSyncer and then loads
 * vCards in the background. Updated entries and presence changes are only queued into two
 * FileLockSet queues, which are shared with the RosterObserveJob started at construction. The
 * connection and chatRoomHandler fields must be set before callbacks arrive, because several paths
 * dereference them without a null check.
 */
package com.cysadex.im

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.net.Uri
import android.os.RemoteException

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.engine.MailboxStore
import com.cysadex.im.frontend.ImFrontend

import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import max.AddressFilter
import max.AppScope
import max.AvatarFiles
import max.ChangeType
import org.jxmpp.jid.BareJid
import max.ContactPresence
import max.ContactsRepository
import max.ServerContactsRepository
import max.EmptyHolder4
import org.jxmpp.jid.Jid
import org.jxmpp.jid.EntityBareJid
import max.FileLockSet
import max.ImAccount
import org.jxmpp.stringprep.XmppStringprepException
import org.jxmpp.jid.impl.JidCreate
import max.LogRedactor
import max.Logger
import org.jxmpp.jid.parts.Resourcepart
import max.Result
import max.RosterObserveJob
import max.RosterSyncer
import max.IMSettingsFeature
import max.ToastDisplay
import max.findMissingEntries

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.StanzaError
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.roster.RosterEntry
import org.jivesoftware.smack.roster.RosterListener
import org.jivesoftware.smack.roster.packet.RosterPacket
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.nick.packet.Nick
import org.jivesoftware.smackx.vcardtemp.VCardManager
import org.jivesoftware.smackx.vcardtemp.packet.VCard

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The user's own display name: MailboxStore's getHost reads the mailbox's display_name. */
private fun MailboxStore.ownName(): String? = host

/**
 * One instance serves as both roster listener and presence stanza listener, so all roster and
 * subscription handling shares one connection field and one pair of coroutine scopes.
 * Collaborators obtained with inject are resolved lazily, except accountSettings, which the scope
 * initializers below read during construction.
 */
class RosterProcessor(private val context: Context,
                      private val engine: MailboxStore,
                      private val uriProvider: RosterRepository,
                      private val database: ImProviderWriter,
                      serverSync: EmptyHolder4,
                      private val rosterStore: ServerContactsRepository,
                      private val contactStore: ContactsRepository,
                      private val preferences: IMSettingsFeature) : RosterListener, StanzaListener, KoinComponent {

    /**
     * Must be assigned before entriesDeleted or syncRosterEntries meets a chatroom JID; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var chatRoomHandler: MucManager
    /**
     * While false, syncRosterEntries walks every roster entry instead of only the changed ones. It
     * is set only at the end of a pass, so a pass that throws earlier is repeated in full next
     * time.
     */
    var rosterInitialized = false
    /**
     * Null means offline: addToRoster, removeFromRoster and sendPresence check for it, while
     * requestSubscriptionIfNeeded and onNewVCardReceived use !! and throw NullPointerException if
     * it is null.
     */
    var connection: XMPPTCPConnection? = null

    private val avatarFileHelper: AvatarFiles by inject()
    private val multiUserChatSettings: ImFrontend by inject()
    internal val rosterSyncer: RosterSyncer by inject()
    private val avatarPreferences: ImAccount by inject()
    private val accountSettings: AppScope by inject()
    private val notifier: ToastDisplay by inject()

    /**
     * Both scopes run on the dispatcher taken from accountSettings; rosterScope carries database
     * writes, subscription handling and vCard loading, while presenceScope only feeds the two
     * queues.
     */
    internal val rosterScope = CoroutineScope(accountSettings.dispatcher)
    private val presenceScope = CoroutineScope(accountSettings.dispatcher)

    /**
     * Filled by entriesUpdated with JIDs and by presenceChanged with Presence objects; nothing
     * else in this class reads them.
     */
    val entryUpdateQueue = FileLockSet()
    val presenceUpdateQueue = FileLockSet()

    internal val contentResolver: ContentResolver = context.contentResolver
    /**
     * Serialises onCompleteLogin bodies, so two overlapping logins do not both load and store the
     * user's own vCard.
     */
    private val lock = Any()

    // Guess: the queued presences are stored in batches from the start (nothing else starts the job).
    init {
        // The job receives this processor, so it can reach the queues and the public methods. It
        // starts once per instance.
        rosterScope.launch { RosterObserveJob(this@RosterProcessor).run() }
    }

    /**
     * Returns SUCCESS when the entry is created, renamed or already has the requested name, and
     * ERROR_UNABLE_TO_CONTACT_SERVER when offline or when any step throws.
     */
    fun addToRoster(jid: BareJid?, displayName: String?, shouldSubscribe: Boolean): Result {
        val jidString = jid.toString()
        var localDisplayName = displayName
        LOG.log(4, "addToRoster " + LogRedactor.redact(jidString) + " as '" + LogRedactor.redact(localDisplayName) + "'")

        var result = Result.SUCCESS

        val uplinkConnection = connection
        if (uplinkConnection != null) {
            val roster = Roster.getInstanceFor(uplinkConnection)

            // An empty or null name falls back to the JID's local part, so a JID whose local part
            // is abc is stored as abc. A JID without a local part gets an empty name.
            if (localDisplayName == null || localDisplayName.isEmpty()) {
                localDisplayName = jid?.localpartOrNull?.toString() ?: ""
            }

            val existingEntry = roster.getEntry(jid)
            try {
                var shouldAddEntry = true

                // An existing entry whose name already matches needs no work at all. An existing
                // entry with another name is only renamed and is never sent a subscription
                // request, even when shouldSubscribe is true.
                existingEntry?.let { entry ->
                    if (localDisplayName == entry.name) {
                        shouldAddEntry = false
                    }
                }

                if (shouldAddEntry) {
                    if (existingEntry != null) {
                        existingEntry.name = localDisplayName
                        LOG.log(4, "Set " + LogRedactor.redact(localDisplayName) + " in the roster for " + LogRedactor.redact(jidString))
                    } else {
                        // The user's own name is read before the item is created and travels as a
                        // Nick extension on the subscribe presence, so the contact sees who is
                        // asking.
                        val userHobbleState = engine.ownName()
                        roster.createItem(jid, localDisplayName, null)
                        LOG.log(4, "Added " + LogRedactor.redact(jidString) + " to the roster as " + LogRedactor.redact(localDisplayName))
                        if (shouldSubscribe) {
                            uplinkConnection.sendStanza(uplinkConnection.stanzaFactory.buildPresenceStanza().ofType(Presence.Type.subscribe).to(jid).addExtension(Nick(userHobbleState)).build())
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the rename, createItem or the send is reported as a server
                // problem; nothing is rethrown.
                LOG.log(5, "Failed to add roster entry for " + LogRedactor.redact(jidString) + " as " + LogRedactor.redact(localDisplayName) + " due to " + e)
                result = Result.ERROR_UNABLE_TO_CONTACT_SERVER
            }

        } else { // uplinkConnection == null
            LOG.log(5, "Unable to add " + LogRedactor.redact(jidString) + " to the roster as " + LogRedactor.redact(localDisplayName) + " due to no connection")
            LOG.log(5, "Unable to add " + LogRedactor.redact(jidString) + " to the roster as " + LogRedactor.redact(localDisplayName) + " due to no connection")
            result = Result.ERROR_UNABLE_TO_CONTACT_SERVER
        }
        return result
    }

    /**
     * Hands the whole list to the provider authority as one batch, passing a copy of the caller's
     * list. Failures are only logged, so callers such as syncRosterEntries carry on and still
     * report presence changes.
     */
    fun applyEntriesBatch(operations: ArrayList<ContentProviderOperation>) {
        try {
            contentResolver.applyBatch("com.cysadex.cp.DTAC_16383.im", ArrayList<ContentProviderOperation>(operations))
        } catch (e: RemoteException) {
            LOG.error("Failed to add roster entries", e)
        } catch (e: OperationApplicationException) {
            LOG.error("Failed to add roster entries", e)
        }
    }

    /**
     * The result is 0 for a null JID or an ordinary contact, 1 for a chatroom JID, 2 when only the
     * aux_client resource is online, and 3 when ext_client is met first. For example, presences
     * from aux_client and then from another resource give 2 and then 0, and 0 is returned.
     */
    fun getEntryType(jid: Jid?): Int {
        if (jid == null) {
            return 0
        }
        if (IMParticipantStore.ChatroomUtils.isChatroomJid(jid.toString())) {
            return 1
        }

        val bareJid = jid.asEntityBareJidIfPossible()
        var entryType = 0
        for (presence in Roster.getInstanceFor(connection).getPresences(bareJid)) {
            if (presence.type == Presence.Type.unavailable) {
                continue
            }
            // The resource is compared exactly as received, without the lowercasing that
            // getBestPresence applies.
            val resource = presence.from.resourceOrEmpty

            entryType = when (resource) {
                EXT_CLIENT_JID -> 3
                AUX_CLIENT_JID -> 2
                else -> 0
            }
            // An auxiliary client doesn't settle the type; keep looking at the other presences
            if (entryType == 0 || entryType == 3) {
                break
            }
        }

        return entryType
    }

    /**
     * Requests presence from a contact who already receives our presence but whose presence we
     * don't receive yet.
     *
     * @param entry Entry to check and possibly send a subscription request for.
     */
    fun requestSubscriptionIfNeeded(entry: RosterEntry) {
        if (entry.type == RosterPacket.ItemType.from) {
            val jid = entry.jid
            LOG.log(4, "Automatically request presence for roster entry " + LogRedactor.redactJid(jid))
            // Runs for every entry on each syncRosterEntries pass, so a subscribe is sent again on
            // every pass while the entry stays of type from.
            val sub = connection!!.stanzaFactory
                    .buildPresenceStanza()
                    .ofType(Presence.Type.subscribe)
                    .build()
            sub.setTo(entry.jid)
            connection!!.sendStanza(sub)
        }
    }

    /**
     * Catches Throwable so that a failing sync is only logged and never propagates back into
     * Smack's listener call.
     */
    override fun entriesAdded(addresses: Collection<Jid>) {
        try {
            val roster = Roster.getInstanceFor(connection)
            syncRosterEntries(roster, addresses)
        } catch (t: Throwable) {
            LOG.error("Failed to add entries to stored roster", t)
        }
    }

    /**
     * Each deleted address gets a provider delete and a DELETE ContactPresence whose numeric
     * fields are zero. Chatroom addresses also have their room removed through chatRoomHandler.
     */
    override fun entriesDeleted(addresses: Collection<Jid>) {
        LOG.log(4, "Roster entriesDeleted ${addresses.size}")

        val operations = ArrayList<ContentProviderOperation>(addresses.size)
        val presenceChanges = ArrayList<ContactPresence>()
        for (address in addresses) {
            val jid = address.asBareJid()
            val uri = RosterRepository.RosterUris.toRosterUri(jid.toString())

            if (IMParticipantStore.ChatroomUtils.isChatroomJid(jid.toString())) {
                if (jid.asEntityBareJidIfPossible() != null) {
                    chatRoomHandler.removeRoom(jid.asEntityBareJidIfPossible(), false, false)
                }
            }

            LOG.log(4, "Deleted " + LogRedactor.redactJid(address) + " uri " + LogRedactor.redact(uri.toString()))

            operations.add(ContentProviderOperation.newDelete(uri).build())
            val contactPresence = ContactPresence(jid, 0, 0, 0, null)
            contactPresence.presenceRef = ChangeType.DELETE
            presenceChanges.add(contactPresence)
        }
        // rosterSyncer receives the deletions only if the batch was applied; a failed batch leaves
        // both the provider and the synced store unchanged.
        try {
            contentResolver.applyBatch("com.cysadex.cp.DTAC_16383.im", operations)
            rosterScope.launch {
                rosterSyncer.applyChanges(presenceChanges)
            }
        } catch (e: RemoteException) {
            LOG.error("Failed to delete roster entries", e)
        } catch (e: OperationApplicationException) {
            LOG.error("Failed to delete roster entries", e)
        }

        // Runs whether or not the batch succeeded. The address strings go to processInBatches only
        // when findMissingEntries returns an empty list for the deleted addresses.
        rosterScope.launch {
            val roster = Roster.getInstanceFor(connection)
            val addressList = addresses.toList()
            if (roster.findMissingEntries(addressList).isEmpty()) {
                rosterStore.contacts.processInBatches(addressList.map { it.toString() })
            }
        }
    }

    /**
     * Does no database work in the callback itself; the JIDs are left in entryUpdateQueue for the
     * job started in init.
     */
    override fun entriesUpdated(addresses: Collection<Jid>) {
        LOG.log(4, "Roster entriesUpdated ${addresses.size}")
        // Queue the updates for processing
        presenceScope.launch {
            entryUpdateQueue.addAll(addresses.toList())
        }
    }

    /**
     * The Roster can hold several presences for one contact if they have several endpoints
     * signed in. This iterates over all of them and picks the one with the highest importance.
     *
     * @param jid the JID to select the most important presence for
     *
     * @return the most important presence for the JID, or null if there is none
     */
    fun getBestPresence(jid: BareJid): Presence? {
        // Holds the winner so far. Because the comparison below uses a strict greater-than, a
        // later presence with equal importance does not replace an earlier one.
        var bestPresence: Presence? = null
        var bestValue = -1f
        val found = StringBuilder()
        for (pres in Roster.getInstanceFor(connection).getPresences(jid)) {
            val value = PresenceState.fromSmack(pres.type, pres.mode, pres.status)
            if (found.isNotEmpty()) {
                found.append(", ")
            }
            val from = pres.from
            // A presence without a sender is treated as having no resource. Otherwise the resource
            // is lowercased with an English locale, so any letter case of aux_client matches
            // AUX_CLIENT_JID.
            var resource = if (from != null) from.resourceOrEmpty else Resourcepart.EMPTY
            if (resource != Resourcepart.EMPTY) {
                resource = Resourcepart.from(resource.toString().lowercase(Locale.ENGLISH))
            }
            val importanceValue: Float
            // An available aux_client presence is ranked at a fixed 1.5 instead of its
            // PresenceState importance. The found builder only feeds the log line below.
            if (resource == AUX_CLIENT_JID && value == PresenceState.AVAILABLE) {
                found.append("Aux client PRESENCE_ONLINE")
                importanceValue = 1.5f
            } else {
                found.append(value)
                importanceValue = value.importance
            }
            if (importanceValue > bestValue) {
                bestValue = importanceValue
                bestPresence = pres
            }
        }
        if (bestPresence != null) {
            LOG.log(4,
                    StringBuilder().append("Selected presence ").append(LogRedactor.redactPresence(bestPresence))
                            .append(" for ").append(LogRedactor.redactJid(jid)).append(" from ").append(found).toString()
            )
        }
        // Null only when the roster returned no presences for the JID.
        return bestPresence
    }

    /**
     * Loads a VCard and returns the fields it provides.
     *
     * If the contact does not provide an avatar we remove the saved avatar if there was one.
     *
     * @param jid JID of the updated contact
     * @return the values to store, or null if nothing should change
     */
    fun fetchVCard(jid: BareJid): ContentValues? {
        // Loads the vCard over the network and blocks until the reply arrives, which is why the
        // callers in this class run it on rosterScope. Loading also triggers onNewVCardReceived,
        // which saves the avatar and may replace the user's own avatar.
        LOG.log(4, "Get VCard for " + LogRedactor.redactJid(jid))
        var valuesChanged: ContentValues? = null
        try {
            val bareJid = jid.asEntityBareJidIfPossible()

            val vCard = VCardManager.getInstanceFor(connection).loadVCard(bareJid)
            onNewVCardReceived(vCard, bareJid)

            valuesChanged = vCardToValues(vCard)
        } catch (e: XMPPException.XMPPErrorException) {
            // service_unavailable means the contact has no vCard, so the result clears avatar and
            // avatar_hash but leaves the name alone.
            if (e.stanzaError.condition == StanzaError.Condition.service_unavailable) {
                LOG.log(4, " No avatar available for " + LogRedactor.redactJid(jid) + ", removing stored avatar")
                valuesChanged = ContentValues()
                valuesChanged.put("avatar", null as String?)
                valuesChanged.put("avatar_hash", null as String?)
            } else {
                LOG.warn("Hit error fetching avatar for " + LogRedactor.redactJid(jid) + ", not changing stored avatar. Error: " + e.message)
            }
        } catch (e: Exception) {
            // Any other failure, including an exception thrown by onNewVCardReceived, returns
            // null, meaning that stored values stay as they are.
            LOG.warn("Hit error fetching avatar for " + LogRedactor.redactJid(jid) + ", not changing stored avatar. Error: " + e.message)
        }

        return valuesChanged
    }

    /**
     * Checks to see if the avatar has changed for a contact by comparing the hash we have stored
     * for them with the hash in their vcard update XMPP extension element.
     *
     * @param jid       JID of the updated contact
     * @param vCardHash vCard update element advertised in their presence
     * @return the values to store if the avatar has changed, otherwise null
     */
    fun getVCardIfAvatarChanged(jid: BareJid, vCardHash: StandardExtensionElement?): ContentValues? {
        val photoHash = vCardHash?.getAttributeValue("photo")
        // Blocks the calling thread until the stored hash has been read on the Default dispatcher.
        val oldHash: String? = runBlocking(Dispatchers.Default) { rosterStore.avatarHashes.getHash(jid.toString()) }
        // For example, a stored hash ab with an advertised ab returns null, and so does a presence
        // without a photo attribute.
        if (photoHash == null || photoHash == oldHash) {
            LOG.log(4, "Not fetching VCard for " + LogRedactor.redactJid(jid) + " -  either avatar hash has not changed, or no hash provided")
            return null
        }

        // photo hash != oldHash, so avatar has changed.
        // If the hash is an empty string, this is a request to remove the avatar.
        return if (photoHash.isNotEmpty()) {
            // A new non-empty hash, such as cd replacing ab, triggers a full vCard load. An empty
            // hash, even when no hash was stored before, only clears the avatar.
            fetchVCard(jid)
        } else {
            LOG.log(4, "Avatar hash for " + LogRedactor.redactJid(jid) + " is empty - removing stored avatar")
            val vCard = ContentValues()
            vCard.put("avatar", null as String?)
            vCard.put("avatar_hash", null as String?)
            vCard
        }
    }

    /**
     * Work after a login: fetches the user's own vCard into the roster when no avatar path or
     * hash is stored yet.
     */
    fun onCompleteLogin() {
        rosterScope.launch {
            // The lock is held across the blocking vCard load, so an overlapping call waits and
            // then sees whatever the first call stored.
            synchronized(lock) {
                val avatarPath = avatarPreferences.getString("avatarPath", null)
                val avatarHash = avatarPreferences.getString("avatarHash", null)
                val ownJid = connection?.user?.asEntityBareJid()
                // The fetch runs only when either stored preference is missing and the connection
                // knows the user's JID.
                if ((avatarPath == null || avatarHash == null) && ownJid != null) {
                    LOG.log(4, "Fetching own avatar")
                    val vCardValues = fetchVCard(ownJid)
                    if (vCardValues != null) {
                        // The vCard's values go in after entry_type, so they win on a clash.
                        val values = ContentValues()
                        values.put("entry_type", getEntryType(ownJid))
                        values.putAll(vCardValues)
                        contentResolver.update(RosterRepository.RosterUris.toRosterUriFromJid(ownJid), values, null, null)
                    }
                }
            }
        }
    }

    /**
     * The avatar bytes and hash are saved to rosterStore asynchronously with the current time. The
     * rest of the method runs right away, before that save.
     */
    fun onNewVCardReceived(vCard: VCard, jid: EntityBareJid) {
        rosterScope.launch {
            rosterStore.saveVCardAvatar(jid.toString(), vCard.avatar, vCard.avatarHash, Date())
        }

        // The stored own hash defaults to an empty string, so on a first run any non-empty vCard
        // hash counts as a change.
        val userAvatarHash = avatarPreferences.getString("avatarHash", "")
        // Uses connection!!, so it throws NullPointerException when called offline; inside
        // fetchVCard that exception is caught and ends in a null result.
        if (connection!!.user.asEntityBareJid() == jid && vCard.avatarHash != userAvatarHash) {
            LOG.log(4, "Avatar for user's own jid updated - updating user's stored avatar")
            val avatar = vCard.avatar
            // A zero-length avatar becomes null, so storeAvatar writes no file; a null avatar
            // stays null.
            val photo = if (avatar == null || avatar.isNotEmpty()) vCard.avatar else null
            storeAvatar(vCard.avatarHash, photo)
        }
    }

    /**
     * Remove the roster entry for the supplied JID
     *
     * @param jidString [String] for the Jid to remove
     * @return The result
     */
    fun removeRosterEntry(jidString: String?): Result {
        // Returns ERROR_BAD_CREDENTIALS for a null string or one that fails JID parsing, without
        // touching the roster. Otherwise the entry is removed while the conversation is kept.
        var address: Jid? = null
        if (jidString != null) {
            try {
                address = JidCreate.from(jidString)
            } catch (e: XmppStringprepException) {
                // An invalid JID is reported below
            }
        }
        if (address != null) {
            return removeFromRoster(address, false)
        } else {
            LOG.log(5, "Unable to remove " + LogRedactor.redact(jidString) + " from the roster due to it being an invalid Jid")
            return Result.ERROR_BAD_CREDENTIALS
        }
    }

    /**
     * Remove the specified Jid from our roster
     *
     * @param address               the address of the person to remove
     * @param isSubscriptionRemoved If true then the conversation with the person is deleted too
     * @return The result
     */
    fun removeFromRoster(address: Jid, isSubscriptionRemoved: Boolean): Result {
        // The roster entry and the roster row are keyed by the bare JID, while the conversation
        // URI uses the address string exactly as passed, resource included.
        val jidString = address.toString()
        LOG.log(4, "removeFromRoster " + LogRedactor.redact(jidString))
        var result = Result.SUCCESS

        val jid = address.asBareJid()

        val uplinkConnection = connection
        if (uplinkConnection != null) {
            val roster = Roster.getInstanceFor(uplinkConnection)
            // The server entry is removed only if one exists, but the local roster row and
            // conversation are deleted in either case.
            val entry = roster.getEntry(jid)
            try {
                if (entry != null) {
                    // If the server removal throws, the local deletes below are skipped and the
                    // error result is returned.
                    roster.removeEntry(entry)
                }

                val uri = RosterRepository.RosterUris.toRosterUri(jid.toString())
                contentResolver.delete(uri, null, null)

                val conversationUri = Uri.withAppendedPath(IMProvider.conversationUri, jidString)
                database.resolver.delete(conversationUri, null, null)
            } catch (e: Exception) {
                LOG.log(4, "Failed to remove roster entry for " + LogRedactor.redact(jidString) + " " + e)
                result = Result.ERROR_UNABLE_TO_CONTACT_SERVER
            }

        } else {
            LOG.log(5, "Unable to remove " + LogRedactor.redact(jidString) + " from the roster due to no connection")
            result = Result.ERROR_UNABLE_TO_CONTACT_SERVER
        }

        // The conversation delete service starts even when the device is offline or the roster
        // removal failed.
        if (isSubscriptionRemoved) {
            val service = Intent(context, AppService::class.java)
            service.action = "com.cysadex.cp.DTAC_16383.im.DELETE_CONVERSATION"
            service.putExtra("conversation ids", arrayOf<String>(jidString))
            context.startService(service)
        }

        return result
    }

    /**
     * Stores the user's own avatar and its hash.
     * @param avatarBitmap bytes of the avatar image, or null if there is none.
     */
    fun storeAvatar(hash: String?, avatarBitmap: ByteArray?) {
        // The saved image location is stored as its string form, or null when there are no bytes.
        val avatarPath = if (avatarBitmap != null) avatarFileHelper.saveAvatar(context, avatarBitmap) else null
        avatarPreferences.putString("avatarPath", avatarPath?.toString())
        // A null hash is stored as an empty string rather than null, so onCompleteLogin's null
        // check on avatarHash no longer fires after any call here.
        avatarPreferences.putString("avatarHash", hash ?: "")
    }

    /**
     * Builds a directed presence of the given type. When a connection object exists but is not
     * connected, the stanza is dropped without a log line.
     */
    fun sendPresence(jid: Jid, type: Presence.Type) {
        val connection = connection
        if (connection != null) {
            val responsePresence = connection.stanzaFactory
                    .buildPresenceStanza()
                    .ofType(type)
                    .build()
            responsePresence.setTo(jid)

            if (connection.isConnected) {
                connection.sendStanza(responsePresence)
            }
        } else {
            LOG.log(5, "Unable to send presence for " + LogRedactor.redact(jid.toString()) + " due to no connection")
        }
    }

    /**
     * Queues presence changes for processing.
     */
    override fun presenceChanged(presence: Presence) {
        // Only queues the presence; the handling happens in whatever reads presenceUpdateQueue.
        presenceScope.launch {
            presenceUpdateQueue.add(presence)
        }
    }

    override fun processStanza(stanza: Stanza) {
        // The listener expects presence stanzas only; any other stanza type makes this cast throw
        // ClassCastException.
        val presence = stanza as Presence
        val jid: Jid = presence.from
        val jidString = jid.toString()

        // The nick from the request is used only by the subscribe branch, to name the new entry.
        var nickname: String? = null
        val ext = presence.getExtensionElement("nick", "http://jabber.org/protocol/nick")
        if (ext is Nick) {
            nickname = ext.name
        }

        // Runs on rosterScope because the phone-number lookup and roster changes must stay off the
        // listener's thread.
        if (presence.type == Presence.Type.subscribe) {
            rosterScope.launch {
                try {
                    var knownNumber = false
                    if (!AddressFilter.matches(jidString)) {
                        // substringBefore returns the whole string when there is no at sign. Only
                        // a local part made entirely of digits, such as 12345, triggers the
                        // phone-number lookup.
                        val userPart = jidString.substringBefore('@')
                        if (!userPart.isBlank() && Pattern.compile("[0-9]+").matcher(userPart).matches()) {
                            knownNumber = contactStore.getAllByPhoneNumber(jidString.substringBefore('@')).isNotEmpty()
                        }
                    }
                    // With the preference at its default of true, only senders found in the device
                    // contacts are accepted. Setting it to false accepts every request.
                    val blockAllUnknowns = preferences.getBoolean("block_new_external_contacts", true)
                    val accept = knownNumber || !blockAllUnknowns
                    val nick = nickname
                    val roster = Roster.getInstanceFor(connection)
                    val bareJid = jid.asBareJid()
                    val entry = roster.getEntry(bareJid)
                    // An accepted contact is added only when it has no entry, or when its entry
                    // has no name or an empty one and the request carries a non-empty nick. No
                    // subscription request is sent back from here.
                    if (accept && (entry == null || (nick != null && nick.isNotEmpty() && entry.name.isNullOrEmpty()))) {
                        addToRoster(bareJid, nick, false)
                    }
                    // The answer is subscribed on acceptance and unsubscribed otherwise. If
                    // anything above throws, no answer is sent at all.
                    sendPresence(jid, if (accept) Presence.Type.subscribed else Presence.Type.unsubscribed)
                } catch (ex: Exception) {
                    LOG.error("Failed to accept roster request", ex)
                }
            }
        } else if (presence.type == Presence.Type.unsubscribe) {
            // An unsubscribe is confirmed, and then the entry and its conversation are deleted,
            // including the conversation delete service.
            LOG.log(4, "Remove roster request " + LogRedactor.redact(jidString))
            sendPresence(jid, Presence.Type.unsubscribed)
            removeFromRoster(jid, true)
        } else if (presence.type == Presence.Type.subscribed || presence.type == Presence.Type.unsubscribed) {
            // Only answer when our subscription state doesn't already match the request
            val rosterEntry = Roster.getInstanceFor(connection).getEntry(jid.asBareJid())
            // No reply is sent for a contact missing from the roster.
            if (rosterEntry == null) {
                LOG.log(5, "Failed to find roster entry for " + LogRedactor.redact(jidString))
                return
            }
            val subType = rosterEntry.type
            val subscribing = presence.type == Presence.Type.subscribed
            // && binds tighter than ||. A subscribed presence is echoed unless the entry is
            // already both, and an unsubscribed presence is echoed unless it is already none. For
            // example, subscribed arriving on an entry of type from gets subscribed sent back.
            if (subscribing && subType != RosterPacket.ItemType.both || !subscribing && subType != RosterPacket.ItemType.none) {
                LOG.log(4, "Making subscription state with ${LogRedactor.redact(jidString)} match, state currently $subType")
                sendPresence(jid, presence.type)
            } else {
                LOG.log(4,
                        "Already have matching mutual subscription state of " +
                        (if (subscribing) "subscribed" else "not subscribed") + " with " + LogRedactor.redact(jidString)
                )
                // Only an unsubscribed presence on an entry already at none removes the entry and
                // its conversation.
                if (!subscribing) {
                    removeFromRoster(jid, true)
                }
            }
        } else if (presence.type == Presence.Type.error) {
            // The error text is shown to the user, and nothing else changes.
            val error = presence.error
            LOG.log(5, "Error detected in presence request $error")
            notifier.show(R.string.chat_roster_error, error.toString())
        }
    }

    /**
     * Process the roster entries. If this is the first time the roster has been initialised then this
     * processes all entries, otherwise it just updates the changed entries.
     *
     * @param roster              The roster
     * @param changedCollection   Entries that have changed
     */
    fun syncRosterEntries(roster: Roster, changedCollection: Collection<Jid>) {
        // The first pass takes every entry of the roster. Later passes look up only the changed
        // JIDs, each by its bare JID.
        val entries = if (!rosterInitialized) {
            LOG.log(4, "Initialize local roster for: " + LogRedactor.redactConnection(connection) + " with roster: " + roster)
            roster.entries
        } else {
            LOG.log(4, "Roster entries changed ${changedCollection.size}")
            roster.entryCount
            changedCollection.map { roster.getEntry(it.asBareJid()) }
        }

        // Imports into rosterStore whenever the contacts_reset_completed setting is true, which is
        // also its default, passing the changed JIDs even on the first pass.
        runBlocking {
            if (rosterStore.settings.getBoolean("contacts_reset_completed", true)) {
                rosterStore.importRoster(roster, changedCollection.toList())
            }
        }

        val entryJids = ArrayList<ContentProviderOperation>()
        val presenceChangeList = ArrayList<ContactPresence>()
        val vCardUpdateList = arrayListOf<RosterEntry>()
        // Both snapshots are taken once before the loop. Membership in addedJids picks update or
        // insert for the provider row, and membership in existingEntries picks an UPDATE or ADD
        // change for rosterSyncer.
        val addedJids = uriProvider.getJids()
        val existingEntries = runBlocking(Dispatchers.Default) { uriProvider.storedPresences() }.keys
        for (entry in entries) {
            val jid = entry.jid
            val presence = roster.getPresence(jid)
            // The type comes from the sender of the roster's presence for the JID, so
            // resource-based types 2 and 3 depend on which presence the roster returns.
            val entryType = getEntryType(presence.from)

            // When group IM is off, a chatroom entry gets a provider delete and a DELETE change
            // and skips the rest of the loop, including the subscription check. Otherwise the room
            // is added before its row is written.
            if (entryType == 1) {
                if (!multiUserChatSettings.isGroupImEnabled || jid == null) {
                    LOG.log(4, "Not adding chat room as multi-user chat is disabled: " + LogRedactor.redactJid(jid))
                    val address = jid
                    val presenceChange = ContactPresence(address, 0, 0, 0, null)
                    presenceChange.presenceRef = ChangeType.DELETE
                    presenceChangeList.add(presenceChange)
                    entryJids.add(ContentProviderOperation.newDelete(RosterRepository.RosterUris.toRosterUri(address.toString())).build())
                    continue
                }
                chatRoomHandler.addRoom(jid.asEntityBareJidIfPossible())
            }

            // The columns are the same as in the insert below, apart from user. status is 1 while
            // a subscription is pending, and a null presence mode is stored as 0, the same value
            // as the mode whose ordinal is 0.
            if (addedJids.contains(jid)) {
                entryJids.add(ContentProviderOperation.newUpdate(RosterRepository.RosterUris.toRosterUri(jid.toString()))
                        .withValue("name", entry.name)
                        .withValue("status", if (entry.isSubscriptionPending) 1 else 0)
                        .withValue("type", entry.type.ordinal)
                        .withValue("presence_type", presence.type.ordinal)
                        .withValue("presence_mode", modeOrdinal(presence.mode))
                        .withValue("presence_status", presence.status)
                        .withValue("entry_type", entryType)
                        .build()
                )
            } else {
                // New rows are inserted at the roster collection URI and keyed by the user column,
                // and their vCards are queued for loading.
                val entryBuilder = ContentProviderOperation.newInsert(IMProvider.rosterUri)

                entryBuilder.withValue("name", entry.name)
                        .withValue("status", if (entry.isSubscriptionPending) 1 else 0)
                        .withValue("type", entry.type.ordinal)
                        .withValue("user", jid.toString())
                        .withValue("presence_type", presence.type.ordinal)
                        .withValue("presence_mode", modeOrdinal(presence.mode))
                        .withValue("presence_status", presence.status)
                        .withValue("entry_type", entryType)

                entryJids.add(entryBuilder.build())

                vCardUpdateList.add(entry)
            }

            // Only the ChangeType differs between the two branches: UPDATE for a JID with a stored
            // presence and ADD for a new one, which also queues a vCard load.
            if (existingEntries.contains(jid)) {
                val presenceChange = createEntryChange(jid, entry, presence, entryType)
                presenceChangeList.add(presenceChange)
            } else {
                val presenceChange = ContactPresence(jid, entry.type.ordinal, presence.type.ordinal,
                        modeOrdinal(presence.mode),
                        presence.status)
                presenceChange.label = entry.name
                presenceChange.statusCode = if (entry.isSubscriptionPending) 1 else 0
                presenceChange.priority = entryType
                presenceChange.presenceRef = ChangeType.ADD
                presenceChangeList.add(presenceChange)
                vCardUpdateList.add(entry)
            }

            // We may need to request a subscribe from the contact
            requestSubscriptionIfNeeded(entry)
        }

        // rosterSyncer below receives the changes even if this batch failed, because
        // applyEntriesBatch only logs failures.
        applyEntriesBatch(entryJids)

        // Blocks until rosterSyncer has taken the changes, so the synced store is current when the
        // method returns.
        runBlocking { rosterSyncer.applyChanges(presenceChangeList) }
        // vCards load one at a time after the method returns. Each non-null result updates the
        // contact's row, and a null result leaves the row unchanged.
        rosterScope.launch {
            for (entry in vCardUpdateList) {
                val values = fetchVCard(entry.jid)
                if (values != null) {
                    contentResolver.update(RosterRepository.RosterUris.toRosterUri(entry.jid.toString()), values, null, null)
                }
            }
        }

        // Set before the background vCard loads finish, so later passes handle only changed
        // entries.
        rosterInitialized = true
    }

    companion object {
        @JvmField
        val LOG = Logger(RosterProcessor::class.java)

        /**
         * Presence resources that mark special clients: ext_client gives entry type 3, and
         * aux_client gives type 2 and its own rank in getBestPresence.
         */
        @JvmField
        val EXT_CLIENT_JID: Resourcepart = Resourcepart.from("ext_client")
        @JvmField
        val AUX_CLIENT_JID: Resourcepart = Resourcepart.from("aux_client")

        /**
         * Builds the same fields as the ADD branch of syncRosterEntries, but marks the change as
         * UPDATE.
         */
        @JvmStatic
        fun createEntryChange(jid: BareJid, entry: RosterEntry, presence: Presence, entryType: Int): ContactPresence {
            val presenceChange = ContactPresence(jid, entry.type.ordinal,
                    presence.type.ordinal,
                    modeOrdinal(presence.mode),
                    presence.status)
            presenceChange.label = entry.name
            presenceChange.statusCode = if (entry.isSubscriptionPending) 1 else 0
            presenceChange.priority = entryType
            presenceChange.presenceRef = ChangeType.UPDATE
            return presenceChange
        }

        /**
         * Null maps to 0, so a missing mode cannot be told apart from the mode with ordinal 0.
         */
        @JvmStatic
        fun modeOrdinal(mode: Presence.Mode?): Int {
            return mode?.ordinal ?: 0
        }

        /**
         * Check if a contact supports file transfers.
         *
         * @param jid The JID to check
         * @param manager The disco manager to use
         * @return true if the contact supports file transfers
         */
        @JvmStatic
        fun supportsFileTransfer(jid: Jid, manager: ServiceDiscoveryManager): Boolean {
            // Runs a blocking disco#info query. The result is true only when both
            // stream-initiation features are listed, and any exception counts as no support.
            val jidString = jid.toString()
            try {
                val info = manager.discoverInfo(jid)
                LOG.log(4, "Discovered info for " + LogRedactor.redact(jidString) + ":\n  " + info.toXML())
                if (info.containsFeature("http://jabber.org/protocol/si") &&
                        info.containsFeature("http://jabber.org/protocol/si/profile/file-transfer")) {
                    return true
                }
                return false
            } catch (e: Exception) {
                LOG.warn("Failed to get info for " + LogRedactor.redact(jidString) + " " + e)
                return false
            }
        }

        /**
         * Transforms the fields that we're interested in into [ContentValues].
         *
         * @return a [ContentValues] with the name, avatar and avatar hash.
         */
        @JvmStatic
        fun vCardToValues(vCard: VCard): ContentValues {
            // The name is added only when FN is non-empty, so a blank FN keeps the stored name. A
            // zero-length avatar is stored as null, and avatar_hash is always written, possibly as
            // null.
            val nameCandidate = vCard.getField("FN")

            val values = ContentValues()
            if (nameCandidate != null && nameCandidate.isNotEmpty()) {
                values.put("name", nameCandidate)
            }

            val imageBytes = vCard.avatar
            values.put("avatar", if (imageBytes != null && imageBytes.isEmpty()) null else vCard.avatar)
            values.put("avatar_hash", vCard.avatarHash)
            return values
        }
    }
}
