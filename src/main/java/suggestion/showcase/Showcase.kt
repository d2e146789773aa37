package suggestion.showcase

/** How a showcase shows its stickers; an unknown value is static. */
enum class ShowcaseType(val value: Int) {
    STATIC(0),
    ANIMATED(1);

    companion object {
        fun fromValue(value: Int): ShowcaseType = entries.firstOrNull { it.value == value } ?: STATIC
    }
}

/** The order of a showcase's stickers; an unknown value is the fixed order. */
enum class ShowcaseSort(val value: Int) {
    FIXED(0),
    RANDOM(1);

    companion object {
        fun fromValue(value: Int): ShowcaseSort = entries.firstOrNull { it.value == value } ?: FIXED
    }
}
