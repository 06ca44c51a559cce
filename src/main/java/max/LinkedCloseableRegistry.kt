/*
 * A CloseableRegistry with an insertion-ordered map from string keys to closeables.
 */
package max

class LinkedCloseableRegistry : CloseableRegistry() {
    val cache: LinkedHashMap<String, AutoCloseable?> = LinkedHashMap<String, AutoCloseable?>()
}
