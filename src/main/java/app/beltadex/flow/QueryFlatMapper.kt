package app.beltadex.flow

import app.beltadex.model.FriendsState
import jp.quatenex.line.androic.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class QueryFlatMapper(
    private val viewModel: BeltaDexViewModel
) {

    // An empty query shows the unfiltered list; any other query switches to a search flow.
    suspend operator fun invoke(collector: FlowCollector<FriendsState>, query: String) {
        val source = if (query.isEmpty()) {
            EmptyQueryFlow(viewModel.allFriends)
        } else {
            flow<FriendsState> { search(query, viewModel) }
        }
        // emitAll collects the chosen flow to completion, so this call suspends until that flow
        // finishes.
        collector.emitAll(source)
    }
}
