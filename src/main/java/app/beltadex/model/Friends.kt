/*
 * Friend-list models: items are friends or section headers with a title resource and count;
 * FriendsState holds the loading flag, friends and query, and FriendsMap holds one category's
 * page.
 */
package app.beltadex.model

import jp.quatenex.line.androic.R

sealed interface FriendsListItem

data class FriendItem(val mid: String, val name: String) : FriendsListItem

data class HeaderItem(val titleRes: Int, val count: Int) : FriendsListItem

data class FriendsState(val isLoading: Boolean, val friends: List<FriendItem>, val query: String)

data class FriendsMap(val category: Category, val items: List<FriendsListItem>, val query: String, val page: Int, val categoryIndex: Int) {
    enum class Category(val titleRes: Int) { Friends(R.string.beltadex_category_friends) }
}
