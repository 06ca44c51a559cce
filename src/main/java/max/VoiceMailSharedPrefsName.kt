package max

/** The VMSharedPrefs settings store's other name, under which some of its users know it. */
typealias VoiceMailSharedPrefs = ToggleStore
