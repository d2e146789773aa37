/*
 * Maps cursor rows to suggestion models; SuggestionKeywordDao alone reads a row, taking KEYWORD by
 * its enum name.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.column.DictionaryKeyColumns
import suggestion.model.SuggestionKeywordData

class SuggestionKeywordDao {
    companion object {
        /**
         * A null KEYWORD value becomes an empty keyword, never null.
         */
        fun createSuggestionKeyword(cursor: ColumnIndexCachingCursor): SuggestionKeywordData =
            SuggestionKeywordData(cursor.getStringOrNull(DictionaryKeyColumns.KEYWORD.name) ?: "")
    }
}

class SuggestionTagDao {
    data class DictionaryKeyToKeyword(val key: String, val keyword: String)
}

class SuggestionStickerTagMapperDao

class SticonTagDao

class SuggestionStickerTagDao
