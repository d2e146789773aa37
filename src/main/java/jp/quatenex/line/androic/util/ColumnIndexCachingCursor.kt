package jp.quatenex.line.androic.util

import android.database.Cursor
import android.database.CursorWrapper

/** A cursor that looks each column's index up once, by name; absent columns and NULLs read as null. */
class ColumnIndexCachingCursor(cursor: Cursor) : CursorWrapper(cursor) {
    private val indexes = HashMap<String, Int>()

    private fun index(column: String): Int? =
        indexes.getOrPut(column) { getColumnIndex(column) }.takeIf { it >= 0 && !isNull(it) }

    fun getStringOrNull(column: String): String? = index(column)?.let { getString(it) }

    fun getLongOrNull(column: String): Long? = index(column)?.let { getLong(it) }

    fun getIntOrNull(column: String): Int? = index(column)?.let { getInt(it) }

    fun getDoubleOrNull(column: String): Double? = index(column)?.let { getDouble(it) }
}
