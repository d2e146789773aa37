/*
 * Plain data holders for suggestion rows: showcases, sticker and sticon tags, showcase tag data
 * and keywords; showcase rows carry typed enums instead of stored integers.
 */
package suggestion.model

import suggestion.showcase.ShowcaseSort
import suggestion.showcase.ShowcaseType

data class AutoSuggestStickerShowcaseData(
    val id: Long,
    val keyword: String,
    val packageId: Long,
    val showcaseType: ShowcaseType,
    val showcaseSort: ShowcaseSort,
    val tagType: ShowcaseTagType,
    val timestamp: Long,
)

data class SuggestionStickerTag(val score: Double, val id: Long, val stickerId: Long, val tag: String)

data class SuggestionSticonTagData(val sticonId: String, val packageId: String, val score: Double, val label: String)

data class SuggestionStickerShowcaseTagData(
    val id: Long,
    val stickerId: Long,
    val tag: String,
    val score: Double,
    val tagType: ShowcaseTagType,
)

data class SuggestionKeywordData(val keyword: String)

/** The kind of tag a showcase is found by; an unknown or missing value is a keyword tag. */
enum class ShowcaseTagType(val dbValue: Int) {
    /**
     * dbValue is the integer stored in TAG_TYPE.
     */
    KEYWORD(0),
    EVENT(1);

    companion object {
        /**
         * fromValue(1) gives EVENT; fromValue(null) or fromValue(7) matches no dbValue and falls
         * back to KEYWORD, so it never throws.
         */
        fun fromValue(value: Int?): ShowcaseTagType = entries.firstOrNull { it.dbValue == value } ?: KEYWORD
    }
}
