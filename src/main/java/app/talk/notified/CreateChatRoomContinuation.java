/*
 * Keeps RegisterUserProcessor.createChatRoom's state while it is suspended, including a saved mid
 * string. Once the awaited result arrives, invokeSuspend resumes the method by handing this object
 * back to it.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {158}, m = "createChatRoom", v = 2)
public final class CreateChatRoomContinuation extends ContinuationImpl {
    // Lives on the continuation so the value survives the suspension and can be read again after
    // resuming.
    public String mid;
    public Object result;
    public int label;
    public final RegisterUserProcessor processor;

    public CreateChatRoomContinuation(RegisterUserProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells the re-entered method that this continuation is resuming an
        // earlier call.
        this.label |= Integer.MIN_VALUE;
        RegisterUserProcessor.Companion companion = RegisterUserProcessor.Companion;
        return this.processor.createChatRoom(null, this);
    }
}
