/*
 * Holds UpdateServiceChatNotificationTextProcessor.showNotification's state while suspended. A
 * channel id, a notification id and an Entry are kept between steps. invokeSuspend stores the
 * delivered value and re-enters showNotification, passing itself.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT", f = "UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.kt", l = {96}, m = "showNotification", v = 2)
public final class ShowNotificationContinuation extends ContinuationImpl {
    public String channelId;
    public UpdateServiceChatNotificationTextProcessor.Entry holder;
    // Kept as a long, the same type as the long argument of showNotification.
    public long notificationId;
    public Object result;
    public int label;
    public final UpdateServiceChatNotificationTextProcessor processor;

    public ShowNotificationContinuation(UpdateServiceChatNotificationTextProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in MIN_VALUE flags the resume and preserves the step number.
        this.label |= Integer.MIN_VALUE;
        return this.processor.showNotification(null, 0L, null, this);
    }
}
