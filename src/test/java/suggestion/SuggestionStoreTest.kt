/*
 * Tests the sticker-suggestion storage. StickerShowcaseDao finds and updates rows in
 * SuggestionDatabase's showcase table, and each cursor mapper turns MatrixCursor rows into model
 * objects. A NULL column maps to a default: -1 for ids and numbers, "" for text, 0.0 for scores
 * and a fixed enum constant. Rows in map are given in the column enum's declaration order.
 */
package suggestion

import android.database.MatrixCursor
import component.Components
import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import jp.quatenex.line.androic.util.CursorUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import suggestion.column.*
import suggestion.cursor.*
import suggestion.model.*
import suggestion.model.ShowcaseTagType.*
import suggestion.showcase.ShowcaseSort.*
import suggestion.showcase.ShowcaseType.*
import suggestion.value.ShowcaseValues

@RunWith(RobolectricTestRunner::class)
class SuggestionStoreTest {
    private val db = Components.get(RuntimeEnvironment.getApplication(), SuggestionDatabase).writableDatabase
    private val dao = StickerShowcaseDao()

    /**
     * The table and column names are the enum constants' names.
     */
    private fun insert(values: ShowcaseValues) = db.insert(StickerShowcaseColumns.TABLE_NAME.name, null, values.toContentValues())

    /** The mapped rows, then a row of NULLs. */
    private fun <T> map(columns: List<Enum<*>>, mapper: (ColumnIndexCachingCursor) -> T, vararg rows: Array<Any?>): List<T> {
        val cursor = MatrixCursor(columns.map { it.name }.toTypedArray())
        (rows.asList() + listOf(arrayOfNulls(columns.size))).forEach { cursor.addRow(it) }
        // Also checks that iterating and mapping closes the cursor once it is used up.
        return CursorUtils.map(CursorUtils.iterate(cursor), mapper).toList().also { assertTrue(cursor.isClosed) }
    }

    @Test
    fun findByTypeThenUpdateById() {
        // This row gets id 1 with tag EVENT. The next row gets id 2 with tag KEYWORD and every
        // other column null.
        insert(ShowcaseValues("hi", 7, ANIMATED, RANDOM, EVENT, 99))
        insert(ShowcaseValues(tagType = KEYWORD))
        assertEquals(listOf(AutoSuggestStickerShowcaseData(1, "hi", 7, ANIMATED, RANDOM, EVENT, 99)), dao.findByType(db, EVENT))
        assertTrue(StickerShowcaseDao.updateById(db, 2, ShowcaseValues("new", tagType = EVENT)))
        // Row 3 does not exist, so the update reports false.
        assertFalse(StickerShowcaseDao.updateById(db, 3, ShowcaseValues("new")))
        // Row 2 now matches EVENT, so both rows come back in id order: "hi", then "new".
        assertEquals(listOf("hi", "new"), dao.findByType(db, EVENT).map { it.keyword })
    }

    @Test
    fun tagMappers() {
        // The score stored last comes first in the model: (1, 2, "t", 0.5) maps to
        // SuggestionStickerTag(0.5, 1, 2, "t").
        assertEquals(listOf(SuggestionStickerTag(0.5, 1, 2, "t"), SuggestionStickerTag(0.0, -1, -1, "")),
            map(StickerTagColumns.entries, StickerTagMapper(SuggestionStickerTagMapperDao()), arrayOf(1L, 2L, "t", 0.5)))
        assertEquals(listOf(SuggestionSticonTagData("s", "p", 0.5, "l"), SuggestionSticonTagData("", "", 0.0, "")),
            map(SticonTagColumns.entries, SticonTagDataMapper(SticonTagDao()), arrayOf("s", "p", "l", 0.5)))
        // The trailing int 1 maps to EVENT, and NULL maps to KEYWORD.
        assertEquals(listOf(SuggestionStickerShowcaseTagData(1, 2, "t", 0.5, EVENT), SuggestionStickerShowcaseTagData(-1, -1, "", 0.0, KEYWORD)),
            map(StickerTagDataColumns.entries, SuggestionStickerTagDataMapper(SuggestionStickerTagDao()), arrayOf(1L, 2L, "t", 0.5, 1)))
    }

    @Test
    fun keywordMappers() {
        // A row whose second column is null maps to null, just like the all-null row.
        assertEquals(listOf(SuggestionTagDao.DictionaryKeyToKeyword("k", "w"), null, null),
            map(DictionaryKeyColumns.entries, DictionaryKeyMapper(SuggestionTagDao()), arrayOf("k", "w"), arrayOf("k", null)))
        // Only the second column is kept, and NULL gives "".
        assertEquals(listOf(SuggestionKeywordData("w"), SuggestionKeywordData("")),
            map(DictionaryKeyColumns.entries, CreateSuggestionKeywordFunction(SuggestionKeywordDao()), arrayOf("k", "w")))
    }

    @Test
    fun nullShowcaseColumnsGiveDefaults() {
        insert(ShowcaseValues(tagType = KEYWORD))
        val nulls = AutoSuggestStickerShowcaseData(-1, "", -1, STATIC, FIXED, KEYWORD, -1)
        // The inserted row got id 1 and defaults everywhere else, hence nulls.copy(id = 1).
        assertEquals(listOf(nulls.copy(id = 1)), dao.findByType(db, KEYWORD))
        // The first column is null and the id comes from the second value, 1. The three enum
        // columns holding 1 give ANIMATED, RANDOM and EVENT.
        assertEquals(listOf(AutoSuggestStickerShowcaseData(1, "k", 2, ANIMATED, RANDOM, EVENT, 3), nulls),
            map(StickerShowcaseColumns.entries, StickerShowcaseTransformFunction(dao), arrayOf(null, 1L, "k", 2L, 1, 1, 1, 3L)))
    }
}
