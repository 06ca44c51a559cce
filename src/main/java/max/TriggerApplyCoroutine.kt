package max

// Starts or stops tracking each table according to its action; the array index is the table id
class TriggerApplyCoroutine(
    val actions: Array<oz2.a?>,
    val tracker: TriggerBasedInvalidationTracker,
    val connection: lh4,
) {

    suspend fun run() {
        // The position in the array is the table id passed to the tracker.
        var actualIndex = 0
        actions.forEach { action ->
            when (action!!.ordinal) {
                // Ordinal 0 leaves the table as it is
                0 -> {}
                // These branches depend on the declaration order of oz2.a, so reordering its
                // constants changes which tracker call runs.
                1 -> TriggerBasedInvalidationTracker.c(tracker, connection, actualIndex)
                2 -> TriggerBasedInvalidationTracker.d(tracker, connection, actualIndex)
                else -> throw NoWhenBranchMatchedException()
            }
            // Advanced for every entry, including ordinal 0, so it stays equal to the array index.
            actualIndex++
        }
    }
}
