// Stand-in for the Kotlin runtime under an obfuscated name: jp8.d0_2.W0 is kotlin's Iterable.toSet (keeps order).
package jp8;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class d0_2 {
    private d0_2() {
    }

    public static <T> Set<T> W0(Iterable<? extends T> elements) {
        return CollectionsKt.toSet(elements);
    }
}
