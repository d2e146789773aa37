/*
 * Turns optional showcase fields into ContentValues keyed by StickerShowcaseColumns names; ID is
 * never among them.
 */
package suggestion.value

import android.content.ContentValues
import suggestion.column.StickerShowcaseColumns.*
import suggestion.model.ShowcaseTagType
import suggestion.showcase.ShowcaseSort
import suggestion.showcase.ShowcaseType

/** Showcase column values to write; null ones are left out. */
class ShowcaseValues(
    val keyword: String? = null,
    val packageId: Long? = null,
    val showcaseType: ShowcaseType? = null,
    val showcaseSort: ShowcaseSort? = null,
    val tagType: ShowcaseTagType? = null,
    val timestamp: Long? = null,
) {
    /**
     * Enums go in as their integers: ShowcaseValues(showcaseType = ANIMATED, tagType = EVENT)
     * gives SHOWCASE_TYPE=1, TAG_TYPE=1 and nothing else.
     */
    fun toContentValues(): ContentValues = ContentValues().apply {
        keyword?.let { put(KEYWORD.name, it) }
        packageId?.let { put(PACKAGE_ID.name, it) }
        showcaseType?.let { put(SHOWCASE_TYPE.name, it.value) }
        showcaseSort?.let { put(SHOWCASE_SORT.name, it.value) }
        tagType?.let { put(TAG_TYPE.name, it.dbValue) }
        // All-null values give an empty ContentValues.
        timestamp?.let { put(TIMESTAMP.name, it) }
    }
}
