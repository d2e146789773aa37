// Stand-in for the Kotlin runtime under another name: listOf (kotlin's CollectionsKt).
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFunctions {
    private ListFunctions() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
