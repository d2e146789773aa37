/*
 * Wraps SuggestionKeywordDao.createSuggestionKeyword as a function object that maps one cursor row
 * to a suggestion keyword.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.model.SuggestionKeywordData

class CreateSuggestionKeywordFunction(receiver: SuggestionKeywordDao) : Function1<ColumnIndexCachingCursor, SuggestionKeywordData> {
    override operator fun invoke(p1: ColumnIndexCachingCursor): SuggestionKeywordData {
        return SuggestionKeywordDao.createSuggestionKeyword(p1)
    }

}
