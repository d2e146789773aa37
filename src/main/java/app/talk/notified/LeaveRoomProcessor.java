/*
 * Handles this account leaving a room, whose id is the operation's first param. deleteRoom looks
 * the chat up and, when it is found, hands the stored record's id to innerDeleteRoom.
 * innerDeleteRoom deletes the messages first and then the chat. A missing chat ends as
 * Success(false); otherwise the Boolean from deleteChat becomes the Success value. Both methods
 * are resumable suspend steps whose frames hold a label for the step to continue from.
 */
package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import component.Components;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Operation;
import protocol.OperationType;

/** This account left a room (p1): its chat row, members and messages are deleted locally. */
public final class LeaveRoomProcessor extends OperationProcessor {
    public static final Companion Companion = new Companion();
    public final ChatDao chatDao;

    public LeaveRoomProcessor(Context context) {
        super(OperationType.LEAVE_ROOM);
        this.chatDao = Components.get(context, ChatDao.KEY);
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        return deleteRoom(operation.primaryParam, continuation);
    }

    public final Object deleteRoom(String roomId, Continuation continuation) {
        DeleteRoomContinuation frame;
        // A frame of this type with the label's top bit set is a resumption: the bit is cleared
        // and the stored label selects the case. Otherwise a new frame wraps the caller's
        // continuation.
        if (continuation instanceof DeleteRoomContinuation && (((DeleteRoomContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (DeleteRoomContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DeleteRoomContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                result = this.chatDao.findChat(roomId, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                // No stored chat for the id means nothing to delete, so the result is
                // Success(false).
                if (result == null) {
                    return new OperationProcessor.Result.Success(false);
                }
                frame.label = 2;
                // The record's id, not the operation's param, is used for the deletion.
                result = innerDeleteRoom(((ChatDao.ChatRecord) result).id, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                // The cast takes innerDeleteRoom's value, which is deleteChat's result.
                return new OperationProcessor.Result.Success((Boolean) result);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public final Object innerDeleteRoom(String roomId, Continuation continuation) {
        InnerDeleteRoomContinuation frame;
        if (continuation instanceof InnerDeleteRoomContinuation && (((InnerDeleteRoomContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (InnerDeleteRoomContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InnerDeleteRoomContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // roomId is saved on the frame because the deleteChat step can run after a
                // suspension and reads it from there.
                frame.roomId = roomId;
                frame.label = 1;
                // Messages are deleted before the chat, so an exception here leaves the chat row
                // in place.
                if (this.chatDao.deleteMessages(roomId, frame) == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                frame.label = 2;
                // deleteChat's value becomes the method's result, whether it returns directly or
                // arrives through case 2 on resume.
                return this.chatDao.deleteChat(frame.roomId, frame);
            case 2:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
