/*
 * Handles this account being invited into a chat; the chat id and inviter come from the
 * operation's params, and this account's mid from the profile service. If no chat with that id is
 * stored, it creates one with the operation's time and the inviter. It then adds the inviter and
 * this account as members, in that order. Each step may suspend; the frame keeps the arguments and
 * a label naming the step to resume at.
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
import profileservice.ProfileService;
import protocol.Operation;
import protocol.OperationType;

/** This account was invited into a chat (p1) by p2: a placeholder chat with the inviter, the time and both as members. */
public final class InviteIntoChatProcessor extends OperationProcessor {
    public final Context context;
    public final ChatDao chatDao;

    public InviteIntoChatProcessor(Context context) {
        super(OperationType.NOTIFIED_INVITE_INTO_CHAT);
        this.context = context;
        this.chatDao = Components.get(context, ChatDao.KEY);
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        return createFakeChat(processingContext, operation.primaryParam, operation.secondaryParam, Components.get(this.context, ProfileService.KEY).getProfile().mid, operation.createdTime, continuation);
    }

    public final Object createFakeChat(ProcessingContext processingContext, String chatId, String inviter, String member, long createdAt, Continuation continuation) {
        CreateFakeChatContinuation frame;
        // The top bit set on this frame type's label means resumption; it is cleared and the label
        // picks the case.
        if (continuation instanceof CreateFakeChatContinuation && (((CreateFakeChatContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CreateFakeChatContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CreateFakeChatContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Arguments go onto the frame because steps after a suspension read only frame
                // fields.
                frame.chatId = chatId;
                frame.inviter = inviter;
                frame.member = member;
                frame.createdAt = createdAt;
                frame.label = 1;
                result = this.chatDao.findChat(chatId, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                // An existing chat leaves storage untouched and reports Success(false).
                if (result != null) {
                    return new OperationProcessor.Result.Success(false);
                }
                frame.label = 2;
                // Without a suspension the switch falls through to the next case, so create, add
                // inviter and add member run back to back.
                if (this.chatDao.createChat(frame.chatId, frame.createdAt, frame.inviter, frame) == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                frame.label = 3;
                if (this.chatDao.addMember(frame.chatId, frame.inviter, frame) == suspended) {
                    return suspended;
                }
            case 3:
                ResultKt.throwOnFailure(result);
                frame.label = 4;
                if (this.chatDao.addMember(frame.chatId, frame.member, frame) == suspended) {
                    return suspended;
                }
            case 4:
                ResultKt.throwOnFailure(result);
                // Success(true) is reached only after the chat and both members were written.
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
