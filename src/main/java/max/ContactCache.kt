package max

/**
 * Made by the Koin module for each request, with the app's coroutine scope. No caller reads from
 * it yet, so it holds nothing else.
 */
class ContactCache(val appScope: AppScope)
