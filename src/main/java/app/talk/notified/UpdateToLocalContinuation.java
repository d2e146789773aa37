/*
 * Holds UpdateServiceChatNotificationTextProcessor.updateToLocal's state across suspensions,
 * keeping a ServiceChatRecord and a text string. invokeSuspend saves the delivered value and
 * re-enters updateToLocal with this object as its continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import servicechat.ServiceChatRecord;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT", f = "UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.kt", l = {109, 119}, m = "updateToLocal", v = 2)
public final class UpdateToLocalContinuation extends ContinuationImpl {
    public ServiceChatRecord holder;
    public String text;
    public Object result;
    public int label;
    public final UpdateServiceChatNotificationTextProcessor processor;

    public UpdateToLocalContinuation(UpdateServiceChatNotificationTextProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit tells the re-entered method it is resuming an earlier call.
        this.label |= Integer.MIN_VALUE;
        return this.processor.updateToLocal(null, null, this);
    }
}
