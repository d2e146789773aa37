/*
 * Renaming a constant changes the SQL built from it; StickerShowcaseColumns must stay in step with
 * SuggestionDatabase's CREATE TABLE.
 */
package suggestion.column

// Each constant's name is its SQL name.

enum class StickerShowcaseColumns { TABLE_NAME, ID, KEYWORD, PACKAGE_ID, SHOWCASE_TYPE, SHOWCASE_SORT, TAG_TYPE, TIMESTAMP }

enum class DictionaryKeyColumns { KEY, KEYWORD }

enum class StickerTagColumns { ID, STICKER_ID, TAG, SCORE }

enum class SticonTagColumns { STICON_ID, PACKAGE_ID, LABEL, SCORE }

enum class StickerTagDataColumns { ID, STICKER_ID, TAG, SCORE, TAG_TYPE }
