// Stand-in for the Kotlin runtime under an obfuscated name: jp8.u_2.h is kotlin's listOf(vararg).
package jp8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class u_2 {
    private u_2() {
    }

    public static <T> List<T> h(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
