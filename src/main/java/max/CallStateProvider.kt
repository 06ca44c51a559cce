package max

/** The call state that CallManager resolves through Koin (its lazy callStateHolder). */
class CallStateProvider
