// Stand-in for the Kotlin runtime under another name: joinToString over an Iterable (kotlin's CollectionsKt), as IterableFunctions has it.
package collections;

public final class CollectionsExt extends IterableFunctions {
    private CollectionsExt() {
    }
}
