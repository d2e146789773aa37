/*
 * Carries SendMessageProcessor.insertMessage's state across its suspensions. The fields keep the
 * chat record, message, sender, timestamp, an update flag and a retry count for when the method
 * resumes. On resume, invokeSuspend records the value and re-enters insertMessage.
 */
package app.talk.notified;

import chatstore.ChatDao;
import contact.ContactInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import protocol.Message;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {963, 971, 1002}, m = "insertMessage", v = 2)
public final class InsertMessageContinuation extends ContinuationImpl {
    public ChatDao.ChatRecord chat;
    public boolean isUpdate;
    public Message message;
    public Object result;
    public int retryCount;
    public ContactInfo sender;
    public final SendMessageProcessor processor;
    public int label;
    public long timestamp;
    public InsertMessageContinuation(SendMessageProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes this continuation in third position, after the long and boolean arguments.
        return this.processor.insertMessage(null, 0L, false, this);
    }
}
