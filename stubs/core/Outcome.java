// Stand-in for the Kotlin runtime under another name: core.Outcome is the boxed kotlin Result (its value, or a
// Failure holding the exception), which Java cannot build itself.
package core;

import java.io.Serializable;

public class Outcome<T> implements Serializable {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    /** Rethrows the failure's exception, unchecked. */
    public final void throwOnFailure() {
        if (value instanceof Failure) {
            Outcome.<RuntimeException>sneaky(((Failure) value).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneaky(Throwable e) throws E {
        throw (E) e;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
