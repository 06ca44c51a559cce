/*
 * Base for enqueueing a list of work items, returning an androidx.work Operation.
 */
package max

abstract class WorkEnqueuer {
    abstract fun enqueueWork(value: ArrayList<*>): androidx.work.Operation
}
