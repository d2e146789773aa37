// Stand-in for the Kotlin runtime under another name: joinToString over an Iterable (kotlin's CollectionsKt).
package collections;

import kotlin.collections.CollectionsKt;

public class IterableFunctions {
    IterableFunctions() {
    }

    /** Called in the compiled form of joinToString(separator) with its defaults; only the separator is taken. */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
