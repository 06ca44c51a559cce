package max

import java.util.HashMap

/**
 * Adds no members to AbstractMarker; the init block keeps no reference.
 */
class CacheMapBase : AbstractMarker() {
    init {
        // The map is created but never stored
        HashMap<Any?, Any?>()
    }
}
