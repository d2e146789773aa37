/*
 * Suspension state for RegisterUserProcessor.syncAddressBookWithRetry. Between suspensions it
 * keeps the retry bookkeeping fields attempt, delay and maxRetries, plus a user id and a Companion
 * reference. Each resume stores the delivered value and re-enters the method with this object as
 * its continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {116, 120}, m = "syncAddressBookWithRetry", v = 2)
public final class SyncAddressBookWithRetryContinuation extends ContinuationImpl {
    public int attempt;
    public int delay;
    public RegisterUserProcessor.Companion state;
    public String userId;
    public Object result;
    public int label;
    public int maxRetries;
    public final RegisterUserProcessor processor;

    public SyncAddressBookWithRetryContinuation(RegisterUserProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption, so it is not taken as a fresh call.
        this.label |= Integer.MIN_VALUE;
        RegisterUserProcessor.Companion companion = RegisterUserProcessor.Companion;
        return this.processor.syncAddressBookWithRetry(null, this);
    }
}
