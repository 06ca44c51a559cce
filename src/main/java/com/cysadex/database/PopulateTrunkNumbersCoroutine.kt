/*
 * Backfills the trunk phone-number columns for every stored contact. It loads all contacts through
 * the DAO that userSettingsDao returns, and converts each non-null phone and fax number to its
 * national dialable form with trunkNumber. It then passes each raw contact back to the DAO through
 * getIndex. The work runs as one suspend pass and logs how many contacts it handled.
 */
package com.cysadex.database

import android.util.Log
import max.RawContact
import max.ContactFieldDecoder
import max.ContactRepository
import max.RawContactWithDetails

internal suspend fun PopulateTrunkNumbersCoroutine() {
    AppDatabase.logger.log(Log.INFO, "Started populating trunk columns")

    // getDatabase()!! throws NullPointerException if the database has not been built yet, so this
    // must run after initialisation.
    val contactDao: ContactRepository = AppDatabase.getDatabase()!!.userSettingsDao()
    var updateCounter = 0

    val contacts: List<RawContactWithDetails> = contactDao.getAllContacts()
    for (contact in contacts) {
        val rawContact: RawContact = contact.rawContact
        val data = rawContact.data
        val homeNumber = data.homePhone
        // A null number leaves its trunk column as it was rather than clearing it.
        if (homeNumber != null) {
            data.homePhoneTrunk = trunkNumber(homeNumber)
        }
        val workNumber = data.workPhone
        if (workNumber != null) {
            data.workPhoneTrunk = trunkNumber(workNumber)
        }
        val mobileNumber = data.cellPhone
        if (mobileNumber != null) {
            data.cellPhoneTrunk = trunkNumber(mobileNumber)
        }
        val otherNumber = data.otherPhone
        if (otherNumber != null) {
            data.otherPhoneTrunk = trunkNumber(otherNumber)
        }
        val faxNumber = data.fax
        if (faxNumber != null) {
            data.faxTrunk = trunkNumber(faxNumber)
        }

        contactDao.getIndex(rawContact)
        // Counts every contact processed, including ones with no numbers at all.
        updateCounter++
    }
    AppDatabase.logger.log(Log.INFO, "Finished populating trunk columns: " + updateCounter + " contacts updated")
}

/**
 * The number as dialled within its country, trunk prefix included ("+44 7700 900001" gives
 * "07700900001" in the UK): the national format, dialable characters only.
 */
private fun trunkNumber(number: String): String? {
    val decoder = AppDatabase.getStore()
    return decoder.normalizeNumber(decoder.formatNumber(number, ContactFieldDecoder.Formats.NATIONAL, null))
}
