package max

/**
 * Adds the contacts to the group under key (null is the bucket of unmerged contacts); the group's
 * list is replaced by a new one, as the map's values are read-only lists.
 */
@Suppress("UNCHECKED_CAST")
fun addToGroup(groups: MutableMap<*, List<RawContact>>, key: ContactMerger.MergeKey?, vararg contacts: RawContact) {
    val map = groups as MutableMap<ContactMerger.MergeKey?, List<RawContact>>
    map[key] = (map[key] ?: emptyList()) + contacts
}
