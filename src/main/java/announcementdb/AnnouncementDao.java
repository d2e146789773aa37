/*
 * Reads and writes announcement rows, keyed by chat id and sequence number, through static helpers
 * that each take an open SQLiteDatabase from the caller. CREATE_TABLE gives the schema, and the
 * other methods name its columns through the AnnouncementTable enum, so the two must agree. Values
 * are bound as ? arguments, with seq passed as its decimal string.
 */
package announcementdb;

import static announcementdb.AnnouncementTable.CHAT_ID;
import static announcementdb.AnnouncementTable.POST_PERMISSION;
import static announcementdb.AnnouncementTable.SEQ;
import static announcementdb.AnnouncementTable.STATUS;
import static announcementdb.AnnouncementTable.TABLE;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fendedex.Announcement;

import java.util.ArrayList;

/** The stored announcements of each chat. */
public final class AnnouncementDao {
    /**
     * The primary key (chat_id, seq) makes the replace in updateAnnouncement overwrite a row with
     * the same chat and seq. Status and post permission default to 0.
     */
    public static final String CREATE_TABLE = "CREATE TABLE announcement (chat_id TEXT NOT NULL, seq INTEGER NOT NULL, "
            + "status INTEGER NOT NULL DEFAULT 0, post_permission INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(chat_id, seq))";

    public static void deleteAnnouncement(SQLiteDatabase db, String chatId, long seq) {
        // Removes at most one row, since chat id and seq together form the key; a missing row
        // deletes nothing.
        db.delete(TABLE.name, CHAT_ID.name + " = ? AND " + SEQ.name + " = ?", new String[]{chatId, String.valueOf(seq)});
    }

    /** The chat's announcements, newest first. */
    public static ArrayList<Announcement> getLatestAnnouncements(SQLiteDatabase db, String chatId) {
        ArrayList<Announcement> list = new ArrayList<>();
        // The column order here fixes the cursor indexes 0 to 3 read below.
        try (Cursor cursor = db.query(TABLE.name, new String[]{CHAT_ID.name, SEQ.name, STATUS.name, POST_PERMISSION.name},
                CHAT_ID.name + " = ?", new String[]{chatId}, null, null, SEQ.name + " DESC")) {
            while (cursor.moveToNext()) {
                list.add(new Announcement(cursor.getString(0), cursor.getLong(1), cursor.getInt(2), cursor.getInt(3)));
            }
        }
        return list;
    }

    /** Deletes the chat's announcements up to and including seq. */
    public static void truncateAnnouncements(SQLiteDatabase db, String chatId, long seq) {
        // Example: with seqs 3, 5 and 8 stored, seq 5 deletes 3 and 5 and keeps 8.
        db.delete(TABLE.name, CHAT_ID.name + " = ? AND " + SEQ.name + " <= ?", new String[]{chatId, String.valueOf(seq)});
    }

    /** Inserts the announcement, or replaces the stored one with its chat and seq. */
    public static void updateAnnouncement(SQLiteDatabase db, Announcement announcement) {
        ContentValues values = new ContentValues();
        values.put(CHAT_ID.name, announcement.chatId);
        values.put(SEQ.name, announcement.seq);
        values.put(STATUS.name, announcement.status);
        values.put(POST_PERMISSION.name, announcement.postPermission);
        // CONFLICT_REPLACE drops the row that clashes on the key and inserts this one, so
        // repeating the call leaves a single row.
        db.insertWithOnConflict(TABLE.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
