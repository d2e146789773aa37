/*
 * Maps one cursor row to a dictionary key and keyword pair, and yields null when either column
 * value is null.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.column.DictionaryKeyColumns

class DictionaryKeyMapper(receiver: SuggestionTagDao) : Function1<ColumnIndexCachingCursor, SuggestionTagDao.DictionaryKeyToKeyword?> {
    override operator fun invoke(p1: ColumnIndexCachingCursor): SuggestionTagDao.DictionaryKeyToKeyword? {
        val key: String? = p1.getStringOrNull(DictionaryKeyColumns.KEY.name)
        if (key != null) {
            // The keyword is read only after the key is known to be present.
            val keyword: String? = p1.getStringOrNull(DictionaryKeyColumns.KEYWORD.name)
            if (keyword != null) {
                return SuggestionTagDao.DictionaryKeyToKeyword(key, keyword)
            }
        }
        return null
    }
}
