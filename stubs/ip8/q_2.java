// Stand-in for the Kotlin runtime under an obfuscated name: ip8.q_2 is the boxed kotlin Result
// (its value, or an a_2 failure holding the exception), which Java cannot build itself.
package ip8;

import java.io.Serializable;

public class q_2<T> implements Serializable {
    public final Object value;

    public q_2(Object value) {
        this.value = value;
    }

    /** Rethrows the failure's exception, unchecked. */
    public final void throwOnFailure() {
        if (value instanceof a_2) {
            q_2.<RuntimeException>sneaky(((a_2) value).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneaky(Throwable e) throws E {
        throw (E) e;
    }

    public static final class a_2 implements Serializable {
        public final Throwable exception;

        public a_2(Throwable exception) {
            this.exception = exception;
        }
    }
}
