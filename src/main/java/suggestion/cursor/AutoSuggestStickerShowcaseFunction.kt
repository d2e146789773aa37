/*
 * Adapts StickerShowcaseDao.transform into a function object, so cursor-mapping helpers can turn
 * each row into showcase data.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.model.AutoSuggestStickerShowcaseData

class AutoSuggestStickerShowcaseFunction(receiver: StickerShowcaseDao) : Function1<ColumnIndexCachingCursor, AutoSuggestStickerShowcaseData> {
    override operator fun invoke(p1: ColumnIndexCachingCursor): AutoSuggestStickerShowcaseData {
        return StickerShowcaseDao.transform(p1)
    }

}
