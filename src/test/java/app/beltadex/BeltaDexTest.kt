/*
 * Robolectric tests of BeltaDexViewModel's search flows over three seeded contacts, recording the
 * first values each flow emits as the query moves from empty to a term.
 */
package app.beltadex

import app.beltadex.model.FriendsMap.Category
import app.beltadex.model.HeaderItem
import component.Components
import contact.Contact
import contact.ContactStore
import jp.quatenex.line.androic.R
import jp.quatenex.line.androic.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BeltaDexTest {
    private val vm by lazy {
        val app = RuntimeEnvironment.getApplication()
        // Seeds Ann, Bob and Anna before the view model is built; the assertions expect "an" to
        // match two of them.
        listOf("Ann", "Bob", "Anna").forEach { Components.get(app, ContactStore).add(Contact(it.lowercase(), it)) }
        BeltaDexViewModel(app)
    }

    /** The first three values of [flow] while the query goes from "" to [query]. */
    private fun <T> typed(query: String, flow: Flow<T>) = runBlocking {
        // Reset first, so each run starts from the empty query even after an earlier run in the
        // same test.
        vm.query.value = ""
        // From the first value on, each emission sets the query, so later values follow the
        // change; take(3) ends collection.
        flow.onEach { vm.query.value = query }.take(3).toList()
    }

    @Test
    fun friendsMaps() {
        val maps = typed("an", vm.friendsMap)
        assertEquals(HeaderItem(titleRes = R.string.beltadex_category_friends, count = 3), maps[0].items[0])
        // Header plus three contacts, then no items, then header plus the two matches.
        assertEquals(listOf(4, 0, 3), maps.map { it.items.size })
        assertEquals(2, (maps[2].items[0] as HeaderItem).count)
        assertEquals(listOf(Category.Friends.ordinal, 0, 0), maps.map { it.categoryIndex })
        assertEquals(listOf(3, 0, 2), typed("an", vm.listSize))
        assertEquals(listOf(3, 0, 0), typed("zz", vm.listSize))
    }

    @Test
    fun emptyStateOnlyForAFinishedSearchWithoutMatches() {
        for (flow in listOf(vm.emptyState, vm.emptyStateShared)) {
            assertEquals(listOf(false, false, true), typed("zz", flow))
            assertEquals(listOf(false, false, false), typed("an", flow))
        }
    }
}
