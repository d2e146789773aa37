// Stand-in for the Kotlin runtime under an obfuscated name: jp8.g0_2.a is kotlin's EmptyList (raw, as its callers type it).
package jp8;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

@SuppressWarnings("rawtypes")
public final class g0_2 extends AbstractList implements RandomAccess, Serializable {
    public static final g0_2 a = new g0_2();

    private g0_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
