/*
 * Builds the friend-list states a search collects: the unfiltered list while the query is empty,
 * or a loading state followed by one filtered snapshot.
 */
package app.beltadex.flow

import app.beltadex.model.FriendItem
import app.beltadex.model.FriendsState
import jp.quatenex.line.androic.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** Every friend, for the empty query. */
internal class EmptyQueryFlow(
    private val source: Flow<List<FriendItem>>
) : Flow<FriendsState> {

    override suspend fun collect(collector: FlowCollector<FriendsState>) {
        // Each list the source emits is passed on unchanged, never marked loading and with an
        // empty query.
        source.collect { collector.emit(FriendsState(false, it, "")) }
    }
}

/** Loading, then the friends whose name contains [query]. */
internal suspend fun FlowCollector<FriendsState>.search(query: String, viewModel: BeltaDexViewModel) {
    emit(FriendsState(true, emptyList(), query))
    // Only the first list of allFriends is taken, so later changes do not re-run this search.
    emit(FriendsState(false, viewModel.allFriends.first().filter { it.name.contains(query, ignoreCase = true) }, query))
}
