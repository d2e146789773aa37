/*
 * Handles a chat BGM change; the chat id is the first param and the BGM value the second. process
 * first waits inside runBlocking for createChatIfNotExists to finish, then stores the BGM with
 * updateBgm, so the chat step precedes the write. createChatIfNotExists is a resumable suspend
 * step tracked by a label on its frame.
 */
package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import component.Components;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

import processor.OperationProcessor;
import processor.ProcessingContext;
import profileservice.ProfileService;
import protocol.Operation;
import protocol.OperationType;

/** A chat's (p1) BGM changed to p2: the chat created when missing, the BGM stored on it. */
public final class ChatRoomBgmProcessor extends OperationProcessor {
    public final Context context;
    public final ChatDao chatDao;

    public ChatRoomBgmProcessor(Context context) {
        super(OperationType.NOTIFIED_UPDATE_CHATROOMBGM);
        this.context = context;
        this.chatDao = Components.get(context, ChatDao.KEY);
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        String chatId = operation.primaryParam;
        try {
            // runBlocking holds the calling thread until the chat step completes; its result is
            // not read here.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> createChatIfNotExists(operation.createdTime, chatId, c));
        } catch (InterruptedException e) {
            // An interruption while waiting is rethrown unchecked, so updateBgm is not reached.
            throw new IllegalStateException(e);
        }
        this.chatDao.updateBgm(chatId, operation.secondaryParam);
        return new OperationProcessor.Result.Success(true);
    }

    /** This account a member. */
    public final Object createChatIfNotExists(long createdTime, String chatId, Continuation continuation) {
        ChatRoomBgmCreateChatContinuation frame;
        // A frame of this type whose label has the top bit set is being resumed; clearing the bit
        // restores the step to continue from.
        if (continuation instanceof ChatRoomBgmCreateChatContinuation && (((ChatRoomBgmCreateChatContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ChatRoomBgmCreateChatContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ChatRoomBgmCreateChatContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // For an existing chat, only this account's mid is added as a member (label 1).
                // Otherwise the chat is created with a null third argument, and the member is
                // added to the returned record's id (labels 2 and 3).
                if (this.chatDao.getChat(chatId) != null) {
                    frame.label = 1;
                    return this.chatDao.addMember(chatId, Components.get(this.context, ProfileService.KEY).getProfile().mid, frame);
                }
                frame.label = 2;
                result = this.chatDao.createChat(chatId, createdTime, null, frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                frame.label = 3;
                return this.chatDao.addMember(((ChatDao.ChatRecord) result).id, Components.get(this.context, ProfileService.KEY).getProfile().mid, frame);
            // Both add-member paths end here on resume and pass addMember's result up.
            case 1:
            case 3:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
