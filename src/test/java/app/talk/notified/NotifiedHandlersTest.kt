/*
 * Tests the notified operation handlers. Operations go through TalkTestBase.dispatch, which
 * publishes on the talk client and syncs the dispatcher. The tests then check enqueued work,
 * notifications, started activities, pending scheme state and profile data. The user id handler is
 * also run directly with its own listener and callback, to see how it reports errors. Several
 * tests toggle the TalkServer login and online flags, and these stay set for the rest of that
 * test.
 */
package app.talk.notified

import android.app.NotificationManager
import androidx.work.WorkManager
import jp.quatenex.line.androic.LineApplication
import jp.quatenex.line.androic.await
import jp.quatenex.line.androic.activity.friendrequest.FriendRequestsListActivity
import jp.quatenex.line.androic.activity.setting.fragment.SettingsProfileIDFragment
import jp.quatenex.line.androic.bo.task.ForceSyncTaskWorker
import jp.quatenex.line.androic.db.generalkv.dao.GeneralKvDao
import jp.quatenex.line.androic.db.generalkv.dao.GeneralKvKey
import jp.quatenex.line.androic.util.BackgroundExecutors
import kotlinx.coroutines.runBlocking
import notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pendingscheme.PendingSchemeRequest
import processor.OperationProcessor.Result
import processor.ProcessingContext
import profileattr.ProfileAttribute
import profileservice.ProfileService
import component.Components
import protocol.OperationType.*
import protocol.ServerException
import talkserver.TalkServer
import java.util.concurrent.CountDownLatch

class NotifiedHandlersTest : TalkTestBase() {
    @Test
    fun forceSyncEnqueuesOneUniqueWorkThatSyncsItsCategory() {
        val pending = CountDownLatch(1)
        BackgroundExecutors.DEFAULT.execute { pending.await() } // the workers' executor: the work stays pending
        // Four operations are sent: 3/1 twice, a non-numeric "x" and a "9". All four advance the
        // revision to 4. Only one work exists, both under its unique name and under the worker
        // tag, so the duplicate and the other two enqueue nothing.
        val first = dispatch(NOTIFIED_FORCE_SYNC, "3", "1")
        dispatch(NOTIFIED_FORCE_SYNC, "3", "1")
        dispatch(NOTIFIED_FORCE_SYNC, "x", "1")
        dispatch(NOTIFIED_FORCE_SYNC, "9", "1")
        assertEquals(4L, dispatcher.revision)
        val work = WorkManager.getInstance(app)
        assertEquals(1, work.getWorkInfosForUniqueWork("ForceSyncTaskWorker:3:1").get().size)
        assertEquals(1, work.getWorkInfosByTag(ForceSyncTaskWorker::class.java.name).get().size)
        pending.countDown()
        await { client.forceSyncs.isNotEmpty() }
        // Once the executor is freed, the work runs a single sync carrying the first operation's
        // revision and the parsed 3 and 1.
        assertEquals(listOf(Triple(first.revision, 3, 1)), client.forceSyncs)
    }

    @Test
    fun friendRequestsCountAndShowOneNotification() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        dispatch(NOTIFIED_FRIEND_REQUEST, "u1")
        dispatch(NOTIFIED_FRIEND_REQUEST, "u2")
        // Two requests raise the new-request count to 2 but leave a single notification under the
        // friend-request id, and that notification opens FriendRequestsListActivity.
        assertEquals(2, GeneralKvDao.getInt(GeneralKvKey.FRIEND_REQUESTS_NEW_FLAG, 0))
        assertEquals(1, notifications.allNotifications.size)
        val shown = notifications.getNotification(NotificationType.NEW_FRIEND_REQUESTS.primaryId)
        assertEquals(FriendRequestsListActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        manager.cancelAll()
        // A quiet operation still raises the count to 3 but posts nothing after cancelAll.
        dispatch(NOTIFIED_FRIEND_REQUEST, "u3", quiet = true)
        assertEquals(3, GeneralKvDao.getInt(GeneralKvKey.FRIEND_REQUESTS_NEW_FLAG, 0))
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun redirectRoutesStoresOrQueuesOnlyWhenLoggedIn() {
        val started = shadowOf(app)
        TalkServer.get().loggedIn = false
        // While logged out, neither redirect starts an activity.
        dispatch(NOTIFIED_REDIRECT, "line://au/desktop/a", "5")
        dispatch(NOTIFIED_REDIRECT, "line://ch/1")
        assertNull(started.nextStartedActivity)
        TalkServer.get().loggedIn = true
        dispatch(NOTIFIED_REDIRECT, "line://ch/1")
        assertEquals("line://ch/1", started.nextStartedActivity.dataString)
        // With a numeric second parameter, 42 is kept in PendingSchemeRequest.param and the
        // activity starts later, hence the await.
        dispatch(NOTIFIED_REDIRECT, "line://au/desktop/a", "42")
        assertEquals(42L, PendingSchemeRequest.param)
        await { started.peekNextStartedActivity() != null }
        assertEquals("line://au/desktop/a", started.nextStartedActivity.dataString)
        // A non-numeric parameter is stored as 0, while the URL is kept in
        // PendingSchemeRequest.url.
        dispatch(NOTIFIED_REDIRECT, "line://au/lgn/sqp/b", "x")
        assertEquals(0L, PendingSchemeRequest.param)
        assertEquals("line://au/lgn/sqp/b", PendingSchemeRequest.url)
        // Waits for that activity start so it can be cleared before deferral is checked.
        await { started.peekNextStartedActivity() != null }
        // With deferSchemes on, a null URL adds nothing, and the next URL is queued in
        // pendingSchemes instead of being started.
        LineApplication.instance.deferSchemes.set(true)
        started.clearNextStartedActivities()
        dispatch(NOTIFIED_REDIRECT, null)
        dispatch(NOTIFIED_REDIRECT, "line://ch/2")
        assertEquals(listOf("line://ch/2"), LineApplication.instance.pendingSchemes)
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun registerUserIdReachesTheListenerOnceAndReportsErrors() {
        client.userId = "alice"
        dispatch(REGISTER_USERID)
        // The dispatched operation carries the client's user id into ProfileService.
        assertEquals("alice", Components.get(app, ProfileService.KEY).userId)
        client.userId = null
        client.takenUserIds += "taken"
        val ids = ArrayList<Any?>()
        val errors = ArrayList<Throwable>()
        val callback = object : SettingsProfileIDFragment.UserIdCallback {
            override fun onSuccess() { errors.clear() }
            override fun onError(error: Throwable) { errors += error }
        }
        // The id "taken" is in takenUserIds, so the callback gets a ServerException and the
        // listener is not called. "carol" then succeeds: onSuccess clears the errors, and the
        // listener sees the ID attribute once.
        runBlocking { RegisterUserIdHandler({ ids += it.values[ProfileAttribute.ID] }, "taken", callback).start().join() }
        assertTrue(errors.single() is ServerException)
        runBlocking { RegisterUserIdHandler({ ids += it.values[ProfileAttribute.ID] }, "carol", callback).start().join() }
        assertEquals(listOf<Any?>("carol"), ids)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun profileFetchFailuresMapToServerOrNetworkAndHoldTheDispatcher() {
        val handler = RegisterUserIdHandler { }
        // While offline, the operation is published but sync leaves the revision at 0. process
        // maps this case to NETWORK, and being online but logged out to SERVER.
        TalkServer.get().online = false
        val operation = client.publish(REGISTER_USERID)
        dispatcher.sync()
        assertEquals(0L, dispatcher.revision)
        assertEquals(Result.FailureType.NETWORK, (runBlocking { handler.process(ProcessingContext(), operation) } as Result.Failure).type)
        TalkServer.get().loggedIn = false
        TalkServer.get().online = true
        assertEquals(Result.FailureType.SERVER, (runBlocking { handler.process(ProcessingContext(), operation) } as Result.Failure).type)
        TalkServer.get().loggedIn = true
        // After login, the same operation goes through and the revision catches up to it.
        dispatcher.sync()
        assertEquals(operation.revision, dispatcher.revision)
    }
}
