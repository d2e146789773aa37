/*
 * Holds the state of LeaveRoomProcessor.innerDeleteRoom while it is suspended, keeping the roomId
 * string across the wait. invokeSuspend records the delivered value and calls innerDeleteRoom
 * again with itself.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.LEAVE_ROOM", f = "LEAVE_ROOM.kt", l = {117, 122}, m = "innerDeleteRoom", v = 2)
public final class InnerDeleteRoomContinuation extends ContinuationImpl {
    public String roomId;
    public Object result;
    public int label;
    public final LeaveRoomProcessor processor;

    public InnerDeleteRoomContinuation(LeaveRoomProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit leaves the step number in label's lower bits untouched.
        this.label |= Integer.MIN_VALUE;
        LeaveRoomProcessor.Companion companion = LeaveRoomProcessor.Companion;
        return this.processor.innerDeleteRoom(null, this);
    }
}
