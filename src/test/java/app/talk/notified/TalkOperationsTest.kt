/*
 * Publishes talk operations through TalkTestBase.dispatch, then reads back what each one changed:
 * chat store tables, contacts, profile service data and notification content. members lists a
 * chat's members in insertion order. shown reads the text of the notification posted under a
 * type's primary id. Several tests set client.answerLater so that answers arrive later.
 */
package app.talk.notified

import android.app.NotificationManager
import component.Components
import contact.Contact
import contact.ContactStore
import kotlinx.coroutines.runBlocking
import notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import profileservice.ProfileService
import protocol.Message
import protocol.OperationType.*

class TalkOperationsTest : TalkTestBase() {
    private val me get() = Components.get(app, ProfileService.KEY).profile.mid

    // Ordered by rowid so that the list follows insertion order.
    private fun members(chatId: String) = rows("SELECT mid FROM member WHERE chat_id = ? ORDER BY rowid", chatId)

    // Takes the content text of the notification posted under the type's primary id.
    private fun shown(type: NotificationType) =
        shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(type.primaryId)).contentText

    @Test
    fun leavingARoomDeletesItsChatAndMessagesOnly() {
        client.send(Message("m1", "r1", "me", "a", 1))
        client.send(Message("m2", "r2", "me", "b", 2))
        // Only r1's chat and its message m1 are removed, while r2 and its message stay.
        dispatch(LEAVE_ROOM, "r1")
        assertNull(store.getChat("r1"))
        assertEquals(listOf("m2"), rows("SELECT id FROM message"))
        assertEquals("r2", store.getChat("r2")!!.id)
    }

    @Test
    fun anInvitationMakesAPlaceholderChatThatAcceptingMembersJoin() {
        val invite = dispatch(NOTIFIED_INVITE_INTO_CHAT, "c1", "u2")
        val chat = store.getChat("c1")!!
        // The placeholder chat keeps the inviter and takes its creation time from the invite
        // operation.
        assertEquals("u2" to invite.createdTime, chat.inviter to chat.createdTime)
        client.users["u3"] = Contact("u3", "Carol")
        client.answerLater = true
        dispatch(NOTIFIED_ACCEPT_CHAT_INVITATION, "c1", "u3")
        // The inviter comes first, then the current user, then the accepting member.
        assertEquals(listOf("u2", me, "u3"), members("c1"))
        assertEquals("Carol joined the chat", shown(NotificationType.CHAT_MEMBER_JOINED))
    }

    @Test
    fun aRegisteredUserIsAddedGetsAChatAndTheAddressBookSyncsAfterFailures() {
        client.users["u4"] = Contact("u4", "Dave")
        client.phoneNumbers["+8190"] = "u4"
        // With the failure count equal to MAX_RETRY, the sync for u4 is still recorded after the
        // retries.
        client.addressBookFailures = RegisterUserProcessor.MAX_RETRY
        client.answerLater = true
        dispatch(NOTIFIED_REGISTER_USER, "u4", "+8190")
        assertEquals(listOf("Dave"), Components.get(app, ContactStore).contacts.value.map { it.name })
        assertEquals("u4", store.getChat("u4")!!.id)
        assertEquals(listOf("u4"), client.addressBookSyncs)
    }

    @Test
    fun theAddressBookSyncGivesUpAfterItsRetries() {
        client.addressBookFailures = RegisterUserProcessor.MAX_RETRY + 2
        // With MAX_RETRY + 2 failures, the sync returns false, leaves the failure counter at 1 and
        // records no sync.
        assertEquals(false, runBlocking { RegisterUserProcessor(app).syncAddressBookWithRetry("u5") })
        assertEquals(1, client.addressBookFailures)
        assertEquals(listOf<String>(), client.addressBookSyncs)
    }

    @Test
    fun aSubProfileUpdateIsStoredLocally() {
        client.multiProfiles["work"] = "Me at work"
        client.answerLater = true
        // The sub-profile text fetched from the client ends up in ProfileService under its key.
        dispatch(UPDATE_PROFILE, "work")
        assertEquals(mapOf("work" to "Me at work"), Components.get(app, ProfileService.KEY).multiProfiles)
    }

    @Test
    fun aServiceChatTextIsStoredAndShown() {
        // The text is stored on the chat and also shown as the notification content.
        dispatch(UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT, "s1", "Sale today")
        assertEquals("Sale today", store.getChat("s1")!!.notificationText)
        assertEquals("Sale today", shown(NotificationType.SERVICE_CHAT))
    }

    @Test
    fun aBgmCreatesItsChatWhenMissingAndIsStoredOnIt() {
        val first = dispatch(NOTIFIED_UPDATE_CHATROOMBGM, "c9", "song1")
        // The second BGM replaces the song but keeps the first creation time, and only the current
        // user is a member.
        dispatch(NOTIFIED_UPDATE_CHATROOMBGM, "c9", "song2")
        val chat = store.getChat("c9")!!
        assertEquals(first.createdTime to "song2", chat.createdTime to chat.bgm)
        assertEquals(listOf(me), members("c9"))
    }
}
