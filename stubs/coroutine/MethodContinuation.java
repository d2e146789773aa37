// Stand-in for the Kotlin runtime under another name: coroutine.MethodContinuation is kotlin's ContinuationImpl.
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class MethodContinuation extends ContinuationImpl {
    public MethodContinuation(Continuation<Object> completion) {
        super(completion);
    }

    /** The caller's continuation as a MethodContinuation: itself when it is one, else a frame that hands results on. */
    @SuppressWarnings("unchecked")
    public static MethodContinuation of(Continuation continuation) {
        if (continuation instanceof MethodContinuation) {
            return (MethodContinuation) continuation;
        }
        return new MethodContinuation(continuation) {
            @Override
            protected Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }
}
