package max

/** What a contact sync left over: the display contacts that no longer have a raw contact. */
class SyncResult(@JvmField val contactsForDeletion: List<DisplayableContact>)
