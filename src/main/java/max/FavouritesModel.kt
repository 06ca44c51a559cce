package max

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * The favourite contacts as the in-call overlay lists them (CallOverlay's favourites bar): number,
 * name, initials and presence of each, following the contact store as it changes.
 */
class FavouritesModel(contactsRepository: ContactsRepository) {
    @JvmField
    val liveFavouriteUiModels: LiveData<List<OverlayFavouriteUiModel>> =
        contactsRepository.getFavourites(ContactsFilterParameters()).map { favourites ->
            favourites.map { favourite ->
                val name = favourite.displayContact.displayName
                OverlayFavouriteUiModel(
                    // The overlay calls this number; the first raw contact that has one gives it.
                    favourite.rawContacts.firstNotNullOfOrNull { it.phoneNumber },
                    name,
                    ContactViewBinder.initials(name),
                    favourite.contactPresence?.createPresence()?.level,
                    favourite.displayContact.contactId
                )
            }
        }
}
