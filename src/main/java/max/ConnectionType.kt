package max

/** The identity services the app can get tokens from. */
enum class ConnectionType {
    MICROSOFT,
}
