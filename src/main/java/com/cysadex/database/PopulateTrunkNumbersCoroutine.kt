package com.cysadex.database

import android.util.Log
import max.RawContact
import max.ContactRepository
import max.RawContactWithDetails

/**
 * Fills each trunk column from its matching number. A null number leaves that trunk column as it
 * was.
 */
internal suspend fun PopulateTrunkNumbersCoroutine() {
    AppDatabase.logger.log(Log.INFO, "Started populating trunk columns")

    val contactDao: ContactRepository = AppDatabase.getDatabase()!!.userSettingsDao()
    var updateCounter = 0

    // All contacts are loaded at once. An empty table logs "0 contacts updated".
    val contacts: List<RawContactWithDetails> = contactDao.getAllContacts()
    for (contact in contacts) {
        val rawContact: RawContact = contact.rawContact
        val data = rawContact.data
        val homeNumber = data.homePhone
        if (homeNumber != null) {
            data.homePhoneTrunk = AppDatabase.getStore().toTrunkNumber(homeNumber)
        }
        val workNumber = data.workPhone
        if (workNumber != null) {
            data.workPhoneTrunk = AppDatabase.getStore().toTrunkNumber(workNumber)
        }
        val mobileNumber = data.cellPhone
        if (mobileNumber != null) {
            data.cellPhoneTrunk = AppDatabase.getStore().toTrunkNumber(mobileNumber)
        }
        val otherNumber = data.otherPhone
        if (otherNumber != null) {
            data.otherPhoneTrunk = AppDatabase.getStore().toTrunkNumber(otherNumber)
        }
        val faxNumber = data.fax
        if (faxNumber != null) {
            data.faxTrunk = AppDatabase.getStore().toTrunkNumber(faxNumber)
        }

        // Every contact is saved, even if nothing changed, so the count equals the number loaded.
        // Each save is separate, so an exception partway leaves earlier contacts already updated.
        contactDao.getIndex(rawContact)
        updateCounter++
    }
    AppDatabase.logger.log(Log.INFO, "Finished populating trunk columns: " + updateCounter + " contacts updated")
}
