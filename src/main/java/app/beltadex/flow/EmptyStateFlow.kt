/*
 * Converts each FriendsState of the source into one Boolean, emitted as that state arrives, and
 * collects the source anew for every collector.
 */
package app.beltadex.flow

import app.beltadex.model.FriendsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyStateFlow(
    private val source: Flow<FriendsState>
) : kotlinx.coroutines.flow.Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EmptyStateCollector(collector))
    }

    private class EmptyStateCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<FriendsState> {

        override suspend fun emit(value: FriendsState) {
            // True only for a finished search with no results; an empty query always yields false.
            val b2 = if (!value.isLoading && value.friends.isEmpty() && value.query.isNotEmpty()) {
                true
            } else {
                false
            }
            collector.emit(b2)
        }
    }
}
