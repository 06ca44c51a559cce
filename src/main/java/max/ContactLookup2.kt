package max

/** The number lookup over the stored contacts, under the name the call manager screens inject. */
typealias ContactLookup2 = ContactMatcher2
