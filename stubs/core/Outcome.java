// Stand-in for the Kotlin runtime under another name: a boxed kotlin Result, the same box as ip8.q_2.
package core;

import ip8.q_2;

public final class Outcome<T> extends q_2<T> {
    public Outcome(Object value) {
        super(value);
    }
}
