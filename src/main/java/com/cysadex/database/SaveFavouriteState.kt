package com.cysadex.database

import max.FavouritesDao
import max.Preferences

/**
 * Keeps the favourites of a database that came from an old version: while the legacy favourites
 * table holds any, the contacts code is told to carry them over to the display contacts.
 */
class SaveFavouriteState(
    private val favouritesDao: FavouritesDao,
    private val preferences: Preferences,
) {
    suspend fun saveFavourites() {
        val favourites = favouritesDao.getAll()
        AppDatabase.logger.log(android.util.Log.INFO, "Favourites to keep: " + favourites.size)
        if (favourites.isNotEmpty()) {
            preferences.setBoolean("migrate_contact_favourites", true)
        }
    }
}
