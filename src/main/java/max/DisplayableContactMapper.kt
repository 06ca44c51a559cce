/*
 * Casts each value to a contact batch, lets the repository filter non-null batches to account
 * numbers, then forwards the batch downstream; a null value passes through unfiltered.
 */
package max

import kotlinx.coroutines.flow.FlowCollector

internal class DisplayableContactMapper<T>(private val downstream: FlowCollector<ContactBatch?>, private val cache: ContactsRepository) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        val batch = value as ContactBatch?
        if (batch != null) {
            cache.filterToAccountNumbers(batch);
        }
        downstream.emit(batch);
    }
}
