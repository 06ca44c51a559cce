/*
 * Pushes a call party's number and resolved name into the call details controller.
 */
package max

suspend fun updateCallDetails(controller: CallDetailsController, callInfo: CallInfo.Party) {
    controller.update(callInfo.number, callInfo.getName())
}
