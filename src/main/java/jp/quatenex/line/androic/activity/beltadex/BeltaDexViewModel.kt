/*
 * Maps the contact store's contacts to FriendItem lists. It turns each query value into a
 * FriendsState stream through QueryFlatMapper, and derives from that stream the friends map, two
 * empty-state flows and the list size.
 */
package jp.quatenex.line.androic.activity.beltadex

import android.content.Context
import androidx.lifecycle.ViewModel
import app.beltadex.flow.EmptyStateFlow
import app.beltadex.flow.EmptyStateSharedFlow
import app.beltadex.flow.FriendsMapFlow
import app.beltadex.flow.ListSizeFlow
import app.beltadex.flow.QueryFlatMapper
import app.beltadex.model.FriendItem
import app.beltadex.model.FriendsMap
import app.beltadex.model.FriendsState
import component.Components
import contact.ContactStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/** The friends list and its search: each typed [query] replaces the one before. */
@OptIn(ExperimentalCoroutinesApi::class)
class BeltaDexViewModel(context: Context) : ViewModel() {
    val allFriends: Flow<List<FriendItem>> =
        Components.get(context, ContactStore).contacts.map { list -> list.map { FriendItem(it.mid(), it.name) } }
    /**
     * Starts empty, so the first state computed is for an empty query.
     */
    val query = MutableStateFlow("")
    /**
     * transformLatest cancels the running QueryFlatMapper block when query emits, so only the
     * newest text's state reaches collectors. MutableStateFlow does not emit a value equal to the
     * current one.
     */
    private val state: Flow<FriendsState> = query.transformLatest { QueryFlatMapper(this@BeltaDexViewModel)(this, it) }

    val friendsMap: Flow<FriendsMap> = FriendsMapFlow(state, this)
    val emptyState: Flow<Boolean> = EmptyStateFlow(state)
    val emptyStateShared: Flow<Boolean> = EmptyStateSharedFlow(state)
    /**
     * ListSizeFlow gets only the friends list of each state.
     */
    val listSize: Flow<Int> = ListSizeFlow(state.map { it.friends })
}
