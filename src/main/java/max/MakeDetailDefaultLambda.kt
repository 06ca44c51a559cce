/*
 * Coroutine block that marks a contact detail item as the default, then has the activity's
 * Koin-resolved ContactSyncer sync account contacts with the activity's email, start time and
 * extra.
 */
package max

import com.cysadex.contacts.frontend.ContactDetailsActivity
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

class MakeDetailDefaultLambda(private val model: ContactDetailItem, private val activity: ContactDetailsActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.isDefault = true
        activity.get<ContactSyncer>().syncAccountContacts(activity.email, activity.startTime, activity.contactExtra)
    }
}
