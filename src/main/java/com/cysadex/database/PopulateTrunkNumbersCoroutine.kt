package com.cysadex.database

import android.util.Log
import max.RawContact
import max.RawContactDao
import max.RawContactWithDetails

/**
 * Fills each trunk column from its matching number. A null number leaves that trunk column as it
 * was.
 */
internal suspend fun PopulateTrunkNumbersCoroutine() {
    AppDatabase.log.write(Log.INFO, "Started populating trunk columns")

    val contactDao: RawContactDao = AppDatabase.rawContactDao
    var updateCounter = 0

    // All contacts are loaded at once. An empty table logs "0 contacts updated".
    val contacts: List<RawContactWithDetails> = contactDao.getAllContacts()
    for (contact in contacts) {
        val rawContact: RawContact = contact.rawContact
        val homeNumber = rawContact.homeNumber
        if (homeNumber != null) {
            rawContact.homeTrunkNumber = AppDatabase.trunkNumberConverter().toTrunkNumber(homeNumber)
        }
        val workNumber = rawContact.workNumber
        if (workNumber != null) {
            rawContact.workTrunkNumber = AppDatabase.trunkNumberConverter().toTrunkNumber(workNumber)
        }
        val mobileNumber = rawContact.mobileNumber
        if (mobileNumber != null) {
            rawContact.mobileTrunkNumber = AppDatabase.trunkNumberConverter().toTrunkNumber(mobileNumber)
        }
        val otherNumber = rawContact.otherNumber
        if (otherNumber != null) {
            rawContact.otherTrunkNumber = AppDatabase.trunkNumberConverter().toTrunkNumber(otherNumber)
        }
        val faxNumber = rawContact.faxNumber
        if (faxNumber != null) {
            rawContact.faxTrunkNumber = AppDatabase.trunkNumberConverter().toTrunkNumber(faxNumber)
        }

        // Every contact is saved, even if nothing changed, so the count equals the number loaded.
        // Each save is separate, so an exception partway leaves earlier contacts already updated.
        AppDatabase.rawContactDao.update(contact)
        updateCounter++
    }
    AppDatabase.log.write(Log.INFO, "Finished populating trunk columns: " + updateCounter + " contacts updated")
}
