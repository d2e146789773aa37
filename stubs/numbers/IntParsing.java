// Stand-in for the Kotlin runtime under another name: String.toIntOrNull(radix) (kotlin's StringsKt).
package numbers;

import kotlin.text.StringsKt;

public final class IntParsing {
    private IntParsing() {
    }

    public static Integer parseOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }
}
