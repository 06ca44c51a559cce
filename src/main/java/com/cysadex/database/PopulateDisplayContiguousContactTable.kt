package com.cysadex.database

import max.ContactSyncRepository
import max.Preferences

/**
 * After an upgrade from an old version the DisplayContact table starts empty: the contacts code
 * is told to build it from the stored contacts, and the contacts of the old version to be removed.
 */
class PopulateDisplayContiguousContactTable(
    private val displayContactDao: ContactSyncRepository,
    private val preferences: Preferences,
) {
    suspend fun applySchemaChange() {
        if (displayContactDao.fetchContacts().isEmpty()) {
            preferences.setBoolean("migrate_contacts_to_display", true)
            preferences.setBoolean("delete_contacts_from_old_version", true)
        }
    }
}
