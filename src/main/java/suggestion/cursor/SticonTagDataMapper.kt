/*
 * Maps one sticon tag cursor row to SuggestionSticonTagData.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.column.SticonTagColumns
import suggestion.model.SuggestionSticonTagData

class SticonTagDataMapper(receiver: SticonTagDao) : Function1<ColumnIndexCachingCursor, SuggestionSticonTagData?> {
    override operator fun invoke(p1: ColumnIndexCachingCursor): SuggestionSticonTagData? {
        // These ids are strings, so a missing one defaults to an empty string rather than -1. A
        // missing score becomes 0.0, and the result is never null.
        val sticonId = p1.getStringOrNull(SticonTagColumns.STICON_ID.name) ?: ""
        val packageId = p1.getStringOrNull(SticonTagColumns.PACKAGE_ID.name) ?: ""
        val label = p1.getStringOrNull(SticonTagColumns.LABEL.name) ?: ""
        val score = p1.getDoubleOrNull(SticonTagColumns.SCORE.name) ?: 0.0
        return SuggestionSticonTagData(sticonId, packageId, score, label)
    }

}
