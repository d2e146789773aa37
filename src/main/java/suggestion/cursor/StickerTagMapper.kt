/*
 * Converts one sticker tag cursor row into a SuggestionStickerTag.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.column.StickerTagColumns
import suggestion.model.SuggestionStickerTag

class StickerTagMapper(receiver: SuggestionStickerTagMapperDao) : Function1<ColumnIndexCachingCursor, SuggestionStickerTag?> {
    override operator fun invoke(p1: ColumnIndexCachingCursor): SuggestionStickerTag? {
        // A missing id becomes -1, a missing tag an empty string and a missing score 0.0. This
        // mapper therefore never returns null, despite its nullable type.
        val id = p1.getLongOrNull(StickerTagColumns.ID.name) ?: -1L
        val stickerId = p1.getLongOrNull(StickerTagColumns.STICKER_ID.name) ?: -1L
        val tag = p1.getStringOrNull(StickerTagColumns.TAG.name) ?: ""
        val score = p1.getDoubleOrNull(StickerTagColumns.SCORE.name) ?: 0.0
        return SuggestionStickerTag(score, id, stickerId, tag)
    }
}
