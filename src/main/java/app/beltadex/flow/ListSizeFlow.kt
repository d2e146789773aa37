/*
 * Emits the size of each list the source produces, one Int per list so that an empty list gives 0,
 * and collects the source again on each collect call.
 */
package app.beltadex.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListSizeFlow(
    private val source: Flow<List<*>>
) : kotlinx.coroutines.flow.Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ListSizeCollector(collector))
    }

    private class ListSizeCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<List<*>> {

        override suspend fun emit(value: List<*>) {
            val size = value.size
            collector.emit(size)
        }
    }
}
