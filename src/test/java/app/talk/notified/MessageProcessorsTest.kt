/*
 * Checks how sent and received messages land in the chat store's message table. exchange runs one
 * scripted sequence under a chat prefix, checks the dispatcher revision and how the square message
 * is routed, and returns the rows as strings. stored gives those rows in their expected form. The
 * answerLater test replays the sequence to show that delayed client answers produce the same rows.
 */
package app.talk.notified

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import processor.OperationProcessor.Result
import protocol.Message
import sticker.CombinationSticker

class MessageProcessorsTest : TalkTestBase() {
    /** Sends a message, the same one edited, a combination sticker and a square message; receives one twice. */
    private fun exchange(chat: String): List<String> {
        // Maps sticker id combo to local-7, which the stored sticker_id column must show in place
        // of the server id.
        client.combinationStickerIds["combo"] = "local-7"
        client.send(Message("$chat-1", chat, "me", "hi", 1))
        client.send(Message("$chat-1", chat, "me", "hi!", 1))
        client.send(Message("$chat-2", chat, "me", "", 2, false, CombinationSticker("combo", "s1")))
        client.send(Message("$chat-3", "sq-$chat", "me", "yo", 3, true))
        client.receive(Message("$chat-4", chat, "friend", "hello", 4))
        dispatcher.sync()
        client.receive(Message("$chat-4", chat, "friend", "hello again", 4))
        dispatcher.sync()
        // Six operations were sent or received, so the revision reaches 6. The square message goes
        // to client.squareMessages and never creates a chat in the store.
        assertEquals(6L, dispatcher.revision)
        assertNull(store.getChat("sq-$chat"))
        assertEquals(listOf("$chat-3"), client.squareMessages.map { it.id })
        return rows("SELECT id, chat_id, sender, text, sticker_id FROM message WHERE id LIKE ? ORDER BY id", "$chat-%")
    }

    /**
     * Columns are joined with spaces, so the empty sticker text yields two spaces and a missing
     * sticker prints as null. Resending ids ending in 1 and 4 leaves one row each, holding the
     * later text.
     */
    private fun stored(chat: String) =
        listOf("$chat-1 $chat me hi! null", "$chat-2 $chat me  local-7", "$chat-3 sq-$chat me yo null", "$chat-4 $chat friend hello again null")

    @Test
    fun sentAndReceivedMessagesAreStoredOnceInTheirChat() {
        assertEquals(stored("c"), exchange("c"))
        assertTrue(store.getChat("c")!!.lastMessageTime > 0)
    }

    @Test
    fun callsAnsweredLaterResumeToTheSameStore() {
        client.answerLater = true
        assertEquals(stored("r"), exchange("r"))
    }

    @Test
    fun aWriteThatFindsTheRowOtherwiseIsRetriedTheOtherWay() {
        val processor = SendMessageProcessor(app)
        // On an empty table this call still returns a Success with changed set, and leaves one row
        // with text x.
        val result = runBlocking { processor.insertMessage(Message("m", "c", "me", "x", 1), 1, true) }
        assertTrue((result as Result.Success).changed)
        assertEquals(listOf("x"), rows("SELECT text FROM message"))
    }
}
