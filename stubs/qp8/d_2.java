// Stand-in for the Kotlin runtime under an obfuscated name: qp8.d_2 is kotlin's ContinuationImpl.
package qp8;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class d_2 extends ContinuationImpl {
    public d_2(Continuation<Object> completion) {
        super(completion);
    }

    /** The caller's continuation as a d_2: itself when it is one, else a frame that hands results on. */
    @SuppressWarnings("unchecked")
    public static d_2 of(Continuation continuation) {
        if (continuation instanceof d_2) {
            return (d_2) continuation;
        }
        return new d_2(continuation) {
            @Override
            protected Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }
}
