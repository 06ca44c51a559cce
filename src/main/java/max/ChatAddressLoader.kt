/*
 * A suspending block that fetches NameLookupRepo from the owner through Koin and returns the chat
 * addresses for chatKey.
 */
package max

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

class ChatAddressLoader(
    private val owner: MeetingManager,
    private val chatKey: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val nameLookupRepo = owner.get<NameLookupRepo>()
        return nameLookupRepo.getChatAddresses(chatKey)
    }
}
