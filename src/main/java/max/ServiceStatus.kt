package max

/** The app service's lifecycle status, as AppService reports it. */
enum class ServiceStatus {
    STARTED
}
