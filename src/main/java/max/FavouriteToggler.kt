package max

import com.cysadex.contacts.frontend.ContactDetailsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Date
import org.koin.core.component.get
import org.koin.core.component.inject

/** The contacts service of the app's Koin graph, as the details screen reaches it. */
private val ContactDetailsActivity.contactsService get() = inject<ContactsService>()

/** The service's repository, which also reaches the session's analytics. */
private val ContactsService.app get() = contactsRepository

private val ContactsRepository.analyticsTracker: Analytics get() = get()

/** Saves the one display contact changed. */
private suspend fun ContactsRepository.update(contact: DisplayContact) = updateContacts(arrayListOf(contact))

private fun ContactDetailsActivity.getChatHelper() = chatHelper

/** Dismisses the wait dialog (with state loss allowed if asked). */
private fun PleaseWaitDialogFragment.hide(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

/**
 * Works with a {@link PleaseWaitDialogFragment} to let the user know that their toggling
 * of a contact as favourite or non-favourite is being processed.
 */
class FavouriteToggler(
    val activity: ContactDetailsActivity,
    val contactState: PleaseWaitDialogFragment
) {
    /**
     * The activity's isFavourite flag is not changed here; FavouriteUiUpdater flips it after the
     * repository update.
     */
    suspend fun toggle() {
        val startTime = System.currentTimeMillis()
        val displayableContact = activity.displayableContact.displayContact

        val contactsService = activity.contactsService.value

        // Add to or remove from the favourites list.
        val newFavouriteState = !activity.isFavourite
        val tracker = contactsService.app.analyticsTracker
        // This is the same test as newFavouriteState being true, so adding logs the add event.
        if (!activity.isFavourite) {
            // Log the contact being added to favourites.
            tracker.logEvent("User - Contacts - Add favorite", null)
        } else {
            // Log the contact being removed from favourites.
            tracker.logEvent("User - Contacts - Remove favorite", null)
        }

        val newEntity = with (displayableContact) {
            DisplayContact(
                contactId, displayName, displayNameNormalized, hasPhoneNumber, hasChatAddress,
                isMergedContact, newFavouriteState
            )
        }
        newEntity.lastUpdated = Date()
        newEntity.androidRawContactId = displayableContact.androidRawContactId

        contactsService.contactsRepository.update(newEntity)

        // If the toggling of the favourites state took less than half a second, wait for
        // the rest of the half second before updating the UI
        val actionDuration = System.currentTimeMillis() - startTime
        // Keeps the please-wait dialog up for at least 500 ms; an update taking 120 ms waits
        // another 380 ms.
        if (actionDuration < 500L) {
            delay(500 - actionDuration)
        }

        val uiUpdater = FavouriteUiUpdater(activity, contactState)
        withContext(activity.getChatHelper().flow) {
            uiUpdater.update()
        }
    }

    class FavouriteUiUpdater(
        val activity: ContactDetailsActivity,
        val contactState: PleaseWaitDialogFragment
    ) {
        fun update() {
            contactState.hide(false, false)
            // The icon is set from the inverted flag before the flag itself is flipped, so both
            // end up in the new state.
            activity.setFavouriteIcon(!activity.isFavourite)
            activity.isFavourite = !activity.isFavourite
        }
    }
}
