package max

/** The properties of one analytics event, by name. */
class EventParams(initialCapacity: Int = 4) : HashMap<String, Any?>(initialCapacity) {
    /** Adds [value] under [name]; the value comes first, as in the app's other property maps. */
    fun putValue(value: Any?, name: String) {
        put(name, value)
    }
}
