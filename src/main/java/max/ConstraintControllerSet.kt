/*
 * Builds a list of constraint controllers from the trackers in a ConstraintsDependencies and
 * provides ConstraintsFlow, which merges several ConstraintState flows into one. Most controllers
 * wrap their own tracker, but four of them share the single network state tracker. On API 28 and
 * above, one more controller backed by the system ConnectivityManager is appended to the list.
 */
package max

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A set of constraint controllers; [ConstraintsFlow] combines their states and emits
 * [ConstraintsMet] when all constraints are met.
 */
class ConstraintControllerSet(eh: ConstraintsDependencies) {
    object ControllerNameMapper {
        /**
         * Uses the runtime class of the controller, so each subclass maps to its own simple name
         * rather than to the declared type.
         */
        operator fun invoke(controller: ConstraintController<*>): String {
            val clazz = controller.javaClass
            return clazz.simpleName
        }
    }

    /** Combines multiple flows of [ConstraintState] into a single flow. */
    class ConstraintsFlow(
        private val trackers: Array<Flow<ConstraintState>>
    ) : Flow<ConstraintState> {
        override suspend fun collect(collector: FlowCollector<ConstraintState>) {
            combineInternal(
                trackers, { arrayOfNulls(trackers.size) },
                { c, lastZip ->
                    val string: ConstraintState
                    // The first state that is not ConstraintsMet wins, so order matters: with
                    // states [ConstraintsMet, A, B] the flow emits A. It emits ConstraintsMet only
                    // when every entry is ConstraintsMet or there are no entries.
                    val lastIdleOrNull = lastZip.firstOrNull { it != ConstraintsMet }
                    if (lastIdleOrNull == null) {
                        string = ConstraintsMet
                    } else {
                        // Emit the first state that is not met
                        string = lastIdleOrNull
                    }
                    c.emit(string)
                },
                collector
            )
        }
    }

    val constraintControllers: ArrayList<ConstraintController<*>>

    init {
        val connectivityController = ConnectivityController(eh.connectivityTracker)
        val batteryNotLowController = BatteryController(eh.batteryNotLowTracker)
        val storageNotLowController = NetworkController(eh.storageNotLowTracker)
        // The same tracker instance is passed to the next four controllers, so they all read one
        // network state.
        val networkCallbackController = eh.networkStateTracker
        val connectedController = ConnectionStateFilter(networkCallbackController)
        val validatedController = UnmeteredNetworkConstraint(networkCallbackController)
        val meteredController = MeteredController(networkCallbackController)
        val restrictedController = RestrictedBackgroundController(networkCallbackController)
        // This controller is created only on API 28 (P) and above. On older versions it stays null
        // and the list holds just the seven controllers below.
        val connectivityCallbackController: ConnectivityCallbackController?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            connectivityCallbackController = ConnectivityCallbackController(
                eh.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            )
        } else {
            connectivityCallbackController = null
        }
        val constraintControllerList: ArrayList<ConstraintController<*>> = arrayListOf(
            connectivityController,
            batteryNotLowController,
            storageNotLowController,
            connectedController,
            validatedController,
            meteredController,
            restrictedController
        )
        connectivityCallbackController?.let {
            constraintControllerList.add(it)
        }
        constraintControllers = constraintControllerList
    }

}
