/*
 * Runs a contacts sync on the service's lazily created adapter, passing along the manual flag.
 */
package max

import com.cysadex.contacts.ContactsSyncService
import kotlinx.coroutines.CoroutineScope

class ContactsSyncJob(
  val service: ContactsSyncService,
  val manual: Boolean
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    service.adapterLazy.value.performSync(manual)
  }
}
