/*
 * Reads and updates rows of the sticker showcase table. findByType maps each matching row through
 * AutoSuggestStickerShowcaseFunction, which calls the companion's transform. This keeps the
 * row-to-object conversion in one place. updateById writes a ShowcaseValues change to the row with
 * the given id.
 */
package suggestion.cursor

import android.database.sqlite.SQLiteDatabase
import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import jp.quatenex.line.androic.util.CursorUtils
import suggestion.column.StickerShowcaseColumns
import suggestion.model.AutoSuggestStickerShowcaseData
import suggestion.model.ShowcaseTagType
import suggestion.showcase.ShowcaseSort
import suggestion.showcase.ShowcaseType
import suggestion.value.ShowcaseValues

class StickerShowcaseDao {
    /**
     * Binds the tag type's dbValue as a string argument and selects all columns. No order is
     * given, so rows come back in whatever order SQLite returns.
     */
    fun findByType(database: SQLiteDatabase, tagType: ShowcaseTagType): List<AutoSuggestStickerShowcaseData> {
        val query = database.query(StickerShowcaseColumns.TABLE_NAME.name, null, StickerShowcaseColumns.TAG_TYPE.name + " = ?", arrayOf(tagType.dbValue.toString()), null, null, null)
        return CursorUtils.map(CursorUtils.iterate(query), AutoSuggestStickerShowcaseFunction(this)).toList()
    }

    companion object {
        fun transform(cursor: ColumnIndexCachingCursor): AutoSuggestStickerShowcaseData {
            // A null numeric column becomes -1 and a null keyword becomes an empty string, so
            // every row yields an object.
            val id = cursor.getLongOrNull(StickerShowcaseColumns.ID.name) ?: -1L
            val keyword = cursor.getStringOrNull(StickerShowcaseColumns.KEYWORD.name) ?: ""
            val packageId = cursor.getLongOrNull(StickerShowcaseColumns.PACKAGE_ID.name) ?: -1L
            val typeValue = cursor.getIntOrNull(StickerShowcaseColumns.SHOWCASE_TYPE.name)
            // A missing type column falls back to a static showcase.
            val showcaseType = if (typeValue == null) {
                ShowcaseType.STATIC
            } else {
                ShowcaseType.fromValue(typeValue)
            }
            val showcaseSort = ShowcaseSort.fromValue(CursorUtils.getIntOrDefault(cursor, StickerShowcaseColumns.SHOWCASE_SORT.name, 0))
            val tagType = ShowcaseTagType.fromValue(cursor.getIntOrNull(StickerShowcaseColumns.TAG_TYPE.name))
            val timestamp = cursor.getLongOrNull(StickerShowcaseColumns.TIMESTAMP.name) ?: -1L
            return AutoSuggestStickerShowcaseData(id, keyword, packageId, showcaseType, showcaseSort, tagType, timestamp)
        }

        fun updateById(database: SQLiteDatabase, id: Long, values: ShowcaseValues): Boolean {
            // Returns true when at least one row changed. An id that matches no row changes zero
            // rows and gives false.
            return database.update(StickerShowcaseColumns.TABLE_NAME.name, values.toContentValues(), StickerShowcaseColumns.ID.name + " = ?", arrayOf(id.toString())) > 0
        }
    }

}
