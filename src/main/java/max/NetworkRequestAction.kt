/*
 * Runs the handler only when response.a is in 200..299 or is 304; otherwise throws nh1.
 */
package max

class NetworkRequestAction(val handler: suspend (uu2) -> Any?) {

    suspend fun run(response: uu2): Any? {
        if (response.a !in 200..299 && response.a != 304) {
            throw nh1("HTTP ${response.a}")
        }
        return handler(response)
    }
}
