// Stand-in for the Kotlin runtime under an obfuscated name: qp8.k_2 is kotlin's SuspendLambda.
package qp8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class k_2 extends SuspendLambda {
    public k_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
