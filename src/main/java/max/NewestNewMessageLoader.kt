/*
 * Gets a display name for the given cursor from the repository's store, which is unwrapped from
 * its Lazy.
 */
package max

import android.database.Cursor

class NewestNewMessageLoader(
    private val repository: MessageDao,
    private val cursor: Cursor
) {
    suspend fun invoke(): String? {
        return (repository.store as Lazy<ContactInfoResolver>).value.getDisplayName(cursor)
    }
}
