/*
 * Does the same conversion as AutoSuggestStickerShowcaseFunction but declares a nullable result,
 * although the delegated transform never returns null.
 */
package suggestion.cursor

import jp.quatenex.line.androic.util.ColumnIndexCachingCursor
import suggestion.model.AutoSuggestStickerShowcaseData

class StickerShowcaseTransformFunction(receiver: StickerShowcaseDao) : Function1<ColumnIndexCachingCursor, AutoSuggestStickerShowcaseData?> {
    override operator fun invoke(p1: ColumnIndexCachingCursor): AutoSuggestStickerShowcaseData? {
        return StickerShowcaseDao.transform(p1)
    }

}
