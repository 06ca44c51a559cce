package max

import org.koin.core.component.KoinComponent

/** Resolves, from Koin, what the main screen's tab pages need to be created. */
object TabFragmentFactory : KoinComponent
