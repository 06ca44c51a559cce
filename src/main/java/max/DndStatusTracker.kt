package max

/**
 * The subscriber's do-not-disturb service as the last SubscriberDoNotDisturb sync reported it
 * (DoNotDisturbHandler sets it on every response). Module definition 367.
 */
class DndStatusTracker {
    enum class Status { DEFAULT, DND }

    @Volatile
    var status: Status = Status.DEFAULT
}
