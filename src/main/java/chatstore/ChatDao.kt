/*
 * Keeps chats, their members, messages and combination-to-sticker ids in four SQLite tables
 * created at version 1. Chat rows are inserted with CONFLICT_IGNORE, so the first insert for an id
 * wins and the updates then change single columns. findChat, createChat, addMember,
 * deleteMessages, deleteChat and updateNotificationText move their work to the IO dispatcher. The
 * other methods run on the caller's thread, including the suspend ones. deleteChat removes a
 * chat's members but leaves its messages.
 */
package chatstore

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import component.ComponentFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import protocol.Message

/** The app's one local store of chats (with their members), messages and combination-sticker ids (one SQLite database). */
class ChatDao(context: Context) : SQLiteOpenHelper(context, "chats.db", null, 1) {
    /**
     * One row of the chat table. lastMessageTime stays 0 until updateLastMessageTime sets it, and
     * the three text fields may be null.
     */
    class ChatRecord(@JvmField val id: String, @JvmField val createdTime: Long, @JvmField val lastMessageTime: Long, @JvmField val inviter: String?, @JvmField val bgm: String?, @JvmField val notificationText: String?)

    override fun onCreate(db: SQLiteDatabase) {
        /**
         * id is the primary key, which is what lets insertChat's CONFLICT_IGNORE keep the first
         * row for an id.
         */
        db.execSQL("CREATE TABLE chat (id TEXT PRIMARY KEY, created_time INTEGER, last_message_time INTEGER, inviter TEXT, bgm TEXT, notification_text TEXT)")
        /**
         * The composite key lets a mid belong to many chats, but only once per chat, and addMember
         * relies on this to report a repeat.
         */
        db.execSQL("CREATE TABLE member (chat_id TEXT, mid TEXT, PRIMARY KEY (chat_id, mid))")
        /**
         * chat_id is a plain column with no link to the chat table, so message rows outlive a
         * deleted chat.
         */
        db.execSQL("CREATE TABLE message (id TEXT PRIMARY KEY, chat_id TEXT, sender TEXT, text TEXT, created_time INTEGER, sticker_id TEXT)")
        /**
         * Keyed by combination id, so putLocalStickerId's replace keeps one sticker id per
         * combination.
         */
        db.execSQL("CREATE TABLE sticker (combination_id TEXT PRIMARY KEY, sticker_id TEXT)")
    }

    /**
     * Nothing runs on upgrade, and with version 1 this is called only if the version number is
     * raised.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun getChat(id: String): ChatRecord? =
        readableDatabase.rawQuery("SELECT id, created_time, last_message_time, inviter, bgm, notification_text FROM chat WHERE id = ?", arrayOf(id)).use {
            // Columns are read by position in the SELECT order; the id is the primary key, so
            // there is at most one row, and no row gives null.
            if (it.moveToFirst()) ChatRecord(it.getString(0), it.getLong(1), it.getLong(2), it.getString(3), it.getString(4), it.getString(5)) else null
        }

    /**
     * Gives Java callers a two-argument form that stores a null inviter.
     */
    @JvmOverloads
    fun insertChat(id: String, createdTime: Long, inviter: String? = null) {
        // A new chat starts with last_message_time 0, and bgm and notification_text are left
        // unset.
        val values = ContentValues().apply { put("id", id); put("created_time", createdTime); put("last_message_time", 0L); put("inviter", inviter) }
        // An existing id makes the insert a no-op, so insertChat with time 5 and then with time 9
        // on one id leaves created_time at 5.
        writableDatabase.insertWithOnConflict("chat", null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    suspend fun findChat(id: String) = withContext(Dispatchers.IO) { getChat(id) }

    /** The chat as stored: inserted unless there. */
    suspend fun createChat(id: String, createdTime: Long, inviter: String?) = withContext(Dispatchers.IO) { insertChat(id, createdTime, inviter); getChat(id)!! }

    /** false: a member already. */
    suspend fun addMember(chatId: String, mid: String) = withContext(Dispatchers.IO) {
        // The row id is -1 when the (chat_id, mid) pair exists and CONFLICT_IGNORE skips the
        // insert.
        writableDatabase.insertWithOnConflict("member", null, ContentValues().apply { put("chat_id", chatId); put("mid", mid) }, SQLiteDatabase.CONFLICT_IGNORE) != -1L
    }

    /**
     * Returns how many message rows were deleted; chat and member rows stay.
     */
    suspend fun deleteMessages(chatId: String) = withContext(Dispatchers.IO) { writableDatabase.delete("message", "chat_id = ?", arrayOf(chatId)) }

    /** false: no row. */
    suspend fun deleteChat(chatId: String) = withContext(Dispatchers.IO) {
        // Members are cleared first and regardless of whether the chat row exists.
        writableDatabase.delete("member", "chat_id = ?", arrayOf(chatId))
        writableDatabase.delete("chat", "id = ?", arrayOf(chatId)) > 0
    }

    /**
     * Runs on the caller's thread, and an unknown chat id updates nothing and creates no row.
     */
    fun updateBgm(chatId: String, bgm: String?) = writableDatabase.execSQL("UPDATE chat SET bgm = ? WHERE id = ?", arrayOf(bgm, chatId))

    /** The chat created when missing. */
    suspend fun updateNotificationText(chatId: String, text: String) = withContext(Dispatchers.IO) {
        // Gives the update below a row to change. An existing chat keeps its fields because the
        // insert is ignored, and a new one takes the current time as created time.
        insertChat(chatId, System.currentTimeMillis())
        writableDatabase.execSQL("UPDATE chat SET notification_text = ? WHERE id = ?", arrayOf(text, chatId))
    }

    fun updateLastMessageTime(chatId: String, time: Long) {
        // arrayOf<Any> because the bind arguments mix a Long and a String; an unknown chat id
        // changes nothing.
        writableDatabase.execSQL("UPDATE chat SET last_message_time = ? WHERE id = ?", arrayOf<Any>(time, chatId))
    }

    /**
     * Runs on the caller's thread and returns the message unchanged.
     */
    suspend fun ensureChat(message: Message): Message {
        // Check and insert are two separate steps, but a second insert for the same id is still
        // harmless because insertChat ignores the conflict.
        if (getChat(message.chatId) == null) insertChat(message.chatId, message.createdTime)
        return message
    }

    /**
     * True when at least one message row has this id; SELECT 1 reads no columns.
     */
    fun hasMessage(id: String): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM message WHERE id = ?", arrayOf(id)).use { it.moveToFirst() }

    /** false: the row is there (insert) or missing (update). */
    suspend fun writeMessage(message: Message, sender: String, isUpdate: Boolean): Boolean {
        // Both paths set all six columns, so an update rewrites every field of the row, chat_id
        // and created_time included.
        val values = ContentValues().apply {
            put("id", message.id); put("chat_id", message.chatId); put("sender", sender); put("text", message.text)
            put("created_time", message.createdTime); put("sticker_id", message.localStickerId)
        }
        // update returns the number of rows changed, so an unknown id gives false; insert returns
        // -1 for an existing id, which also gives false.
        return if (isUpdate) writableDatabase.update("message", values, "id = ?", arrayOf(message.id)) > 0
        else writableDatabase.insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1L
    }

    suspend fun getLocalStickerId(combinationId: String): String? =
        readableDatabase.rawQuery("SELECT sticker_id FROM sticker WHERE combination_id = ?", arrayOf(combinationId)).use { if (it.moveToFirst()) it.getString(0) else null }

    suspend fun putLocalStickerId(combinationId: String, stickerId: String): String {
        // Overwrites any earlier sticker id for the combination; the given id is returned whatever
        // the insert returns.
        writableDatabase.insertWithOnConflict("sticker", null, ContentValues().apply { put("combination_id", combinationId); put("sticker_id", stickerId) }, SQLiteDatabase.CONFLICT_REPLACE)
        return stickerId
    }

    /**
     * The companion, named KEY, is the registry key, and Components creates one ChatDao per
     * application context.
     */
    companion object KEY : ComponentFactory<ChatDao>() {
        override fun create(context: Context) = ChatDao(context)
    }
}
