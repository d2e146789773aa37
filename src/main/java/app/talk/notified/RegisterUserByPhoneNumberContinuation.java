/*
 * Suspension state for RegisterUserProcessor.registerUserByPhoneNumber, keeping a phone string and
 * a hidden flag across the wait. invokeSuspend stores the delivered value and re-enters the
 * method.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {91}, m = "registerUserByPhoneNumber", v = 2)
public final class RegisterUserByPhoneNumberContinuation extends ContinuationImpl {
    public boolean hidden;
    public String phone;
    public Object result;
    public int label;
    public final RegisterUserProcessor processor;

    public RegisterUserByPhoneNumberContinuation(RegisterUserProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        RegisterUserProcessor.Companion companion = RegisterUserProcessor.Companion;
        // In this method's signature the continuation comes third and the boolean comes last,
        // unlike the others in this package.
        return this.processor.registerUserByPhoneNumber(null, null, this, false);
    }
}
