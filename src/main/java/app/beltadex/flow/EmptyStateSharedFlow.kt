/*
 * Maps every FriendsState from the source to a Boolean by the same rule as EmptyStateFlow, and
 * each collect call starts its own collection of the source.
 */
package app.beltadex.flow

import app.beltadex.model.FriendsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyStateSharedFlow(
    private val source: Flow<FriendsState>
) : kotlinx.coroutines.flow.Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EmptyStateSharedCollector(collector))
    }

    private class EmptyStateSharedCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<FriendsState> {

        override suspend fun emit(value: FriendsState) {
            // Loading still running, or any friend present, gives false.
            val b2 = if (!value.isLoading && value.friends.isEmpty() && value.query.isNotEmpty()) {
                true
            } else {
                false
            }
            collector.emit(b2)
        }
    }
}
