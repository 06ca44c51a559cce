package max

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * Async job that returns the name of the first contact matching [name], or null if none matches.
 */
class CrmNameMatchJob(private val name: String) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? = run()

    suspend fun run(): String? {
        val matcher: ContactMatcher2 = CrmLauncher.INSTANCE.get()
        // Null when no contact matches name.
        return matcher.getFirstContact(name)?.nameOrAddress
    }
}
