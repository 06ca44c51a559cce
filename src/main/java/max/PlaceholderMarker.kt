package max

/** The typed body of a service indication (the network/si/responses classes, one per version). */
typealias PlaceholderMarker = ParsedResponse
