/*
 * Resume state for FendeDexBo.getAnnouncements, which the debug metadata records with three
 * suspension points; on resume it saves the result, flags the sign bit of label and re-enters that
 * method with itself.
 */
package fendedex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo", f = "FendeDexBo.kt", l = {55, 56, 58}, m = "getAnnouncements", v = 2)
public final class GetAnnouncementsContinuation extends ContinuationImpl {
    public String chatId;
    public Object result;
    public int label;
    public final FendeDexBo this$0;

    public GetAnnouncementsContinuation(FendeDexBo fendeDexBo, Continuation completion) {
        super(completion);
        this.this$0 = fendeDexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // null goes in for the chat id argument; a resume supplies only this state object.
        return this.this$0.getAnnouncements(null, this);
    }
}
