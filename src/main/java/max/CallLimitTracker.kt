package max

/** Tracks the VoIP call limit; CallManager resolves it when PJSUA refuses a call for the limit (70010). */
class CallLimitTracker
