/*
 * Builds showcase tag data from one cursor row, combining the sticker tag columns with the row's
 * tag type.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.column.StickerTagDataColumns
import suggestion.model.ShowcaseTagType
import suggestion.model.SuggestionStickerShowcaseTagData

class SuggestionStickerTagDataMapper(receiver: SuggestionStickerTagDao) : Function1<ColumnIndexCachingCursor, SuggestionStickerShowcaseTagData?> {
    override operator fun invoke(p1: ColumnIndexCachingCursor): SuggestionStickerShowcaseTagData? {
        // A null id becomes -1, a null tag an empty string and a null score 0.0. The tag type is
        // passed to ShowcaseTagType.fromValue even when it is null.
        return SuggestionStickerShowcaseTagData(p1.getLongOrNull(StickerTagDataColumns.ID.name) ?: -1L, p1.getLongOrNull(StickerTagDataColumns.STICKER_ID.name) ?: -1L, p1.getStringOrNull(StickerTagDataColumns.TAG.name) ?: "", p1.getDoubleOrNull(StickerTagDataColumns.SCORE.name) ?: 0.0, ShowcaseTagType.fromValue(p1.getIntOrNull(StickerTagDataColumns.TAG_TYPE.name)))
    }

}
