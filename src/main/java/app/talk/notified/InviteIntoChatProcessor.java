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
        CreateFakeChatContinuation x;
        if (continuation instanceof CreateFakeChatContinuation && (((CreateFakeChatContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (CreateFakeChatContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new CreateFakeChatContinuation(this, continuation);
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.chatId = chatId;
                x.inviter = inviter;
                x.member = member;
                x.createdAt = createdAt;
                x.label = 1;
                result = this.chatDao.findChat(chatId, x);
                if (result == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                if (result != null) {
                    return new OperationProcessor.Result.Success(false);
                }
                x.label = 2;
                if (this.chatDao.createChat(x.chatId, x.createdAt, x.inviter, x) == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                x.label = 3;
                if (this.chatDao.addMember(x.chatId, x.inviter, x) == suspended) {
                    return suspended;
                }
            case 3:
                ResultKt.throwOnFailure(result);
                x.label = 4;
                if (this.chatDao.addMember(x.chatId, x.member, x) == suspended) {
                    return suspended;
                }
            case 4:
                ResultKt.throwOnFailure(result);
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
