/*
 * Emits the STARTING_MEETING status through the view model's scope on each run.
 */
package max

class UpliftStateCoroutine(private val repository: CallingViewModel) {
    suspend fun run() {
        repository.scope.emit(MeetingStatus.STARTING_MEETING)
    }
}
