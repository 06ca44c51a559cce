package max

import org.koin.core.component.get

/**
 * Async job that returns the name of the first contact matching [name], or null if none matches.
 */
class CrmNameMatchJob(private val name: String) {

    suspend fun run(): String? {
        val matcher: ContactMatcher2 = CRMLauncher.get()
        // Null when no contact matches name.
        return matcher.getFirstContact(name)?.official
    }
}
