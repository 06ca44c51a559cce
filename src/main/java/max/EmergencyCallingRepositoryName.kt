package max

/** The emergency calling repository's other name, under which some of its users know it. */
typealias EmergencyCallingRepository = EmergencyCallSettings
