package max

/**
 * The CommPortal service-indication client: the class in this tree is VoicemailSiClient, which
 * Koin binds and which these callers know as CommPortalService.
 */
typealias CommPortalService = VoicemailSiClient
