package max

/** Meeting settings that CallManager resolves through Koin. */
class MeetingSettings
