// Stand-in for the Kotlin runtime under another name: core.Empty is a Unit-like singleton.
package core;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
