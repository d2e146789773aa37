/*
 * Resolves a combination sticker's local id as a suspending state machine. It reads the id stored
 * in ChatDao and stops there when one is found or when localOnly is set. Otherwise it asks
 * TalkClient for the id and writes a non-null answer back through ChatDao. The frame object
 * carries the request, the flag and the first lookup across suspensions, and its label picks the
 * step to resume at.
 */
package app.talk.notified;

import chatstore.ChatDao;
import client.TalkClient;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import sticker.CombinationSticker;

/** The local id of a combination sticker: stored locally, else (unless localOnly) from the server, then stored. */
public final class RestoreCombinationStickerIdUseCase {
    public final ChatDao chatDao;
    public final TalkClient talkClient;

    public RestoreCombinationStickerIdUseCase(ChatDao chatDao, TalkClient talkClient) {
        this.chatDao = chatDao;
        this.talkClient = talkClient;
    }

    public final Object execute(CombinationSticker request, Continuation continuation, boolean localOnly) {
        ExecuteContinuation frame;
        // A set top bit on the label marks this method's own frame being resumed, and clearing it
        // leaves the step number. Any other continuation gets a fresh frame at step 0 that wraps
        // the caller.
        if (continuation instanceof ExecuteContinuation && (((ExecuteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ExecuteContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ExecuteContinuation(this, continuation);
        }
        // On resumption this holds the value or failure delivered by the call that suspended;
        // throwOnFailure in each case rethrows a failure before it is used.
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        label2:
        {
            label1:
            {
                switch (frame.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        // Later steps read the request and the flag from the frame, not from the
                        // parameters, because they may run in a resumed call.
                        frame.request = request;
                        frame.localOnly = localOnly;
                        frame.label = 1;
                        result = this.chatDao.getLocalStickerId(request.combinationId, frame);
                        if (result == suspended) {
                            return suspended;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    case 2:
                        ResultKt.throwOnFailure(result);
                        break label1;
                    case 3:
                        ResultKt.throwOnFailure(result);
                        break label2;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                frame.firstResult = result;
                // Example: a local id "x" returns "x" with no server call; a null local id with
                // localOnly set returns null.
                if (result != null || frame.localOnly) {
                    return result;
                }
                frame.label = 2;
                result = this.talkClient.getCombinationStickerId(frame.request.combinationId, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            // Only a null first lookup gets this far, so a null server answer returns null without
            // any write.
            if (result == null) {
                return frame.firstResult;
            }
            frame.label = 3;
            // On this path the method's value is what putLocalStickerId returns, not the server id
            // itself.
            result = this.chatDao.putLocalStickerId(frame.request.combinationId, (String) result, frame);
            if (result == suspended) {
                return suspended;
            }
        }
        return result;
    }
}
