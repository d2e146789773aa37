// Stand-in for the Kotlin runtime under an obfuscated name: jp8.q_2.p0 is kotlin's Array.toList.
package jp8;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class q_2 {
    private q_2() {
    }

    public static <T> List<T> p0(T[] elements) {
        return ArraysKt.toList(elements);
    }
}
