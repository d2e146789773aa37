/*
 * Rebuilds a FriendsMap from each FriendsState, turning every state into one list of items led by
 * a count header for the Friends category and passing the query through, with the source collected
 * afresh for each collector.
 */
package app.beltadex.flow

import app.beltadex.model.FriendsMap
import app.beltadex.model.FriendsMap.Category
import app.beltadex.model.FriendsState
import app.beltadex.model.HeaderItem
import jp.quatenex.line.androic.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps FriendsState to FriendsMap.
 */
internal class FriendsMapFlow(
    private val source: Flow<FriendsState>,
    private val viewModel: BeltaDexViewModel
) : kotlinx.coroutines.flow.Flow<FriendsMap> {

    override suspend fun collect(collector: FlowCollector<FriendsMap>) {
        source.collect(FriendsMapCollector(collector, viewModel))
    }

    private class FriendsMapCollector(
        private val collector: FlowCollector<FriendsMap>,
        viewModel: BeltaDexViewModel
    ) : FlowCollector<FriendsState> {

        override suspend fun emit(value: FriendsState) {
            val category = Category.Friends
            // A search result always reports index 0, while only the unfiltered list uses the
            // category's position in Category.
            val categoryIndex = if (value.query.isEmpty()) category.ordinal else 0
            val items = buildList {
                // No header is added for an empty list, so three friends give four items and none
                // give zero.
                if (value.friends.isNotEmpty()) {
                    add(HeaderItem(titleRes = category.titleRes, count = value.friends.size))
                }
                addAll(value.friends)
            }
            collector.emit(FriendsMap(category, items, value.query, 1, categoryIndex))
        }
    }
}
