package max

/** The account's settings that CallManager and InCallActivity resolve through Koin. */
class AccountSettings
