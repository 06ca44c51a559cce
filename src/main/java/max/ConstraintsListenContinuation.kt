/*
 * Merges the observation flows of only those controllers that constrain the request, makes the
 * merged flow safe and collects it. Each state goes through ConstraintsCollector to the listener,
 * and run suspends until the flow ends.
 */
package max

internal class ConstraintsListenContinuation(private val controllers: ConstraintControllerSet, private val workSpec: Request, private val listener: Callback3) {
    suspend fun run() {
        val flows = controllers.constraintControllers
            .filter { it.isConstrainedBy(workSpec) }
            .map { it.observe(workSpec.constraints) }
        val flow = ConstraintsFlow(*flows.toTypedArray())
        val safeFlow = CloseHelper.ensureSafe(flow)
        val collector = ConstraintsCollector(listener, workSpec)
        safeFlow.collect(collector)
    }
}
