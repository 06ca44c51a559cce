package max

/** Settings of the tone generator that CallManager resolves through Koin. */
class TonegenSettings
