package com.cysadex.im

import java.util.Date
import max.ContactData
import max.ContactRepository
import max.ContactSettingsSection
import max.ContactType
import max.ServerContactsRepository
import max.RawContact
import org.jivesoftware.smack.roster.Roster
import org.jxmpp.jid.Jid

/*
 * The roster's side of the server contacts repository: the chat (IM) records of the contacts
 * database, keyed by chat address.
 */

/** The IM records of the contacts database. */
class ImContactRecords(private val dao: ContactRepository) {
    /** Deletes the records of these chat addresses, 999 addresses per statement. */
    suspend fun processInBatches(chatAddresses: List<String>) {
        chatAddresses.chunked(999).forEach { dao.deleteByChatAddresses(it) }
    }
}

/** The avatar hashes stored with the IM records. */
class AvatarHashes(private val dao: ContactRepository) {
    suspend fun getHash(chatAddress: String): String? = dao.findImContact(chatAddress)?.avatar?.photoHash
}

val ServerContactsRepository.contacts: ImContactRecords
    get() = ImContactRecords(rawContactsRepository.contactsDao)

val ServerContactsRepository.avatarHashes: AvatarHashes
    get() = AvatarHashes(rawContactsRepository.contactsDao)

val ServerContactsRepository.settings: ContactSettingsSection
    get() = contactSettingsSection

/** Stores a fetched vCard avatar with the IM record of [chatAddress], if there is one. */
suspend fun ServerContactsRepository.saveVCardAvatar(chatAddress: String, avatar: ByteArray?, avatarHash: String?, fetchTime: Date) {
    val contact = rawContactsRepository.contactsDao.findImContact(chatAddress) ?: return
    contact.avatar.photo = avatar
    contact.avatar.photoHash = avatarHash
    contact.avatar.isPhotoResolved = true
    rawContactsRepository.refreshContactAvatar(contact, fetchTime)
}

/**
 * Adds an IM record for each roster entry (all entries when [changed] is empty, else the changed
 * ones) that has none yet, named by the entry's name.
 */
suspend fun ServerContactsRepository.importRoster(roster: Roster, changed: List<Jid>) {
    val entries = if (changed.isEmpty()) roster.entries.toList() else changed.mapNotNull { roster.getEntry(it.asBareJid()) }
    val dao = rawContactsRepository.contactsDao
    for (entry in entries) {
        val chatAddress = entry.jid.toString()
        if (dao.findImContact(chatAddress) != null) {
            continue
        }
        val data = ContactData()
        data.chatAddress = chatAddress
        data.givenName = entry.name?.takeIf { it.isNotBlank() } ?: entry.jid.localpartOrNull?.toString()
        val record = RawContact(
            // The chat address is the record's server id, which its ContactPresence row is joined on.
            serverUid = chatAddress,
            contactType = ContactType.IM,
            data = data,
            dataHash = data.toSignature(),
            contactSourceAccount = contactsRepository.getUserAccountName()
        )
        contactsRepository.insertContact(record)
    }
}
