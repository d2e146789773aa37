// Stand-in for the Kotlin runtime under another name: String.toLongOrNull() ?: default (kotlin's StringsKt).
package conversion;

import kotlin.text.StringsKt;

public final class LongConversion {
    private LongConversion() {
    }

    public static long parseOrDefault(long defaultValue, String text) {
        Long value = text == null ? null : StringsKt.toLongOrNull(text);
        return value == null ? defaultValue : value;
    }
}
