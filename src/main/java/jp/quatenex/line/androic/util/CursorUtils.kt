package jp.quatenex.line.androic.util

import android.database.Cursor

object CursorUtils {
    /** The cursor's rows, one after another; the cursor is closed after the last. */
    fun iterate(cursor: Cursor): Sequence<ColumnIndexCachingCursor> = sequence {
        ColumnIndexCachingCursor(cursor).use { while (it.moveToNext()) yield(it) }
    }

    fun <T> map(rows: Sequence<ColumnIndexCachingCursor>, transform: (ColumnIndexCachingCursor) -> T): Sequence<T> =
        rows.map(transform)

    fun getIntOrDefault(cursor: ColumnIndexCachingCursor, column: String, default: Int): Int =
        cursor.getIntOrNull(column) ?: default
}
