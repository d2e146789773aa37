/*
 * Tests the lazy factory classes. Each factory takes a source and an int and is invoked with no
 * arguments. Given 0 and a screen holder, they resolve that screen's views. The other combinations
 * read a stored or default value, stamp a TimedState, unwrap or run functions, or emit a signal.
 * walletTab launches the start screen and finds its wallet tab, to check the event bus and the
 * component's lifetime.
 */
package brarinix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.linecorp.line.timeline.seconddepth.impl.view.VoomSecondDepthBottomView
import com.linecorp.rxeventbus.EventBus
import com.linecorp.wallet.WalletTabFragment
import events.Event
import jp.quatenex.line.androic.R
import jp.quatenex.line.androic.StartApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.ServiceLocator
import talkserver.TalkServer
import timing.TimeSource
import timing.TimedState
import userprefs.PreferenceStore
import values.ProvidedValue

@RunWith(RobolectricTestRunner::class)
class BrarinixFactoriesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun secondDepthScreenLooksUpItsViews() {
        val screen = Robolectric.buildActivity(VoomSecondDepthActivity::class.java).setup().get()
        val holder = screen.holder
        assertTrue(holder.bottomArea.value is VoomSecondDepthBottomView && holder.postUploadProgressContainer.value is ViewGroup && holder.tabPager.value is ViewPager2)
        // With index 0, each finder returns the same view as the holder's matching lazy value.
        val finders = listOf(LazyBottomAreaFactory(holder, 0), LazyBottomAreaWithoutShadowFinder(holder), LazyPaddingSpacerFactory(holder, 0), LazyPostUploadFactory(holder, 0), LazyTabViewFactory(holder, 0))
        assertEquals(listOf(holder.bottomArea, holder.bottomAreaWithoutShadow, holder.bottomPaddingSpacer, holder.postUploadProgressContainer, holder.tabPager).map { it.value }, finders.map { it() })
        // After the content is replaced with a bare View, every finder returns null.
        screen.setContentView(View(screen))
        assertEquals(List(5) { null }, finders.map { it() })
    }

    @Test
    fun bottomAreaTakesTheStoredValueElseTheProfileDefault() {
        TalkServer.get().defaultValue = "profile default"
        // With nothing stored, the profile default is returned. Once a value is stored, even an
        // empty one, that value is returned instead.
        assertEquals("profile default", LazyBottomAreaFactory(app, 1)())
        app.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE).edit().putString(PreferenceStore.VALUE, "").commit()
        assertEquals("", LazyBottomAreaFactory(app, 1)())
    }

    @Test
    fun paddingSpacerStampsTheSourceTime() {
        val state = TimedState().apply { source = TimeSource { 42L } }
        // The timestamp comes from the source, 42 here. With no source it becomes 0.
        LazyPaddingSpacerFactory(state, 1)()
        assertEquals(42L, state.timestamp)
        state.source = null
        LazyPaddingSpacerFactory(state, 1)()
        assertEquals(0L, state.timestamp)
    }

    @Test
    fun postUploadUnwrapsRunsAndGivesTheEventBus() {
        val a = ProvidedValue()
        val b = ProvidedValue()
        val state = MutableStateFlow({ a })
        // The factory reads the flow's current function on each call, so after the update it
        // returns b.
        val unwrap = LazyPostUploadFactory(state, 1)
        assertSame(a, unwrap())
        state.value = { b }
        assertSame(b, unwrap())
        var runs = 0
        // With index 2, the lambda runs on every invocation, twice here.
        val action = LazyPostUploadFactory({ runs++ }, 2)
        action(); action()
        assertEquals(2, runs)
        // The wallet tab holds the same event bus instance as the service locator.
        assertSame(ServiceLocator.get(app, EventBus.KEY), walletTab().eventBus)
    }

    @Test
    fun tabViewSignalsAndBindsTheWalletComponentToTheView() {
        var got: Any? = null
        // With index 1, the consumer receives Event.Signal.
        LazyTabViewFactory({ e: Any? -> got = e }, 1)()
        assertSame(Event.Signal, got)
        val tab = walletTab()
        val scope = tab.component!!.scope
        assertTrue(scope.isActive)
        // Removing the tab through its fragment manager cancels its component scope.
        tab.parentFragmentManager.beginTransaction().remove(tab).commitNow()
        assertFalse(scope.isActive)
    }

    /**
     * Launches the start screen anew on each call and finds the wallet tab by its container id.
     */
    private fun walletTab() = (StartApp.launch() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_wallet_tab_container) as WalletTabFragment
}
