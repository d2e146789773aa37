/*
 * Carries LeaveRoomProcessor.deleteRoom's state between suspensions. On resume it stores the
 * delivered value in result and calls deleteRoom again with itself as the continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.LEAVE_ROOM", f = "LEAVE_ROOM.kt", l = {94, 106}, m = "deleteRoom", v = 2)
public final class DeleteRoomContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LeaveRoomProcessor processor;

    public DeleteRoomContinuation(LeaveRoomProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is Or-ed in so the step count stored in the lower bits of label stays
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        LeaveRoomProcessor.Companion companion = LeaveRoomProcessor.Companion;
        return this.processor.deleteRoom(null, this);
    }
}
