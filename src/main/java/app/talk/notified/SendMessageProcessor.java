package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import client.TalkClient;
import component.Components;
import contact.ContactInfo;
import core.Outcome;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Message;
import protocol.Operation;
import protocol.OperationType;
import sticker.CombinationSticker;

/** Stores this account's own message echoed by the server, creating its chat row when missing. */
public final class SendMessageProcessor extends OperationProcessor {
    public static final int MAX_RETRY = 3;
    public static final long RETRY_DELAY_MILLIS = 100L;
    public final ChatDao chatDao;
    public final TalkClient talkClient;
    public final RestoreCombinationStickerIdUseCase restoreCombinationStickerIdUseCase;

    public SendMessageProcessor(Context context) {
        super(OperationType.SEND_MESSAGE);
        this.chatDao = Components.get(context, ChatDao.KEY);
        this.talkClient = TalkClient.getInstance();
        this.restoreCombinationStickerIdUseCase = new RestoreCombinationStickerIdUseCase(this.chatDao, this.talkClient);
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        Message message = operation.message;
        return createChatIfNotExists(message, message.chatId, operation.createdTime, continuation);
    }

    public final Object createChatIfNotExists(Message message, String chatId, long createdTime, Continuation continuation) {
        CreateChatIfNotExistsContinuation x;
        if (continuation instanceof CreateChatIfNotExistsContinuation && (((CreateChatIfNotExistsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (CreateChatIfNotExistsContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new CreateChatIfNotExistsContinuation(this, continuation);
        }
        Object result = x.result;
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (message.square) {
                    x.label = 1;
                    return sendSquareMessage(null, message, x);
                }
                if (this.chatDao.getChat(chatId) == null) {
                    this.chatDao.insertChat(chatId, createdTime);
                    x.label = 2;
                    return insertMessage(message, createdTime, false, x);
                }
                x.label = 3;
                return insertMessage(message, createdTime, this.chatDao.hasMessage(message.id), x);
            case 1:
            case 2:
            case 3:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** An insert that finds the row there (or an update that finds none) is retried the other way. */
    public final Object insertMessage(Message message, long timestamp, boolean isUpdate, Continuation continuation) {
        InsertMessageContinuation x;
        if (continuation instanceof InsertMessageContinuation && (((InsertMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (InsertMessageContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new InsertMessageContinuation(this, continuation);
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.message = message;
                x.timestamp = timestamp;
                x.isUpdate = isUpdate;
                x.retryCount = 0;
                x.chat = this.chatDao.getChat(message.chatId);
                x.sender = new ContactInfo(message.from);
                if (message.combinationSticker != null) {
                    x.label = 1;
                    result = restoreLocalCombinationStickerId(message, x, false);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                break;
            case 1:
            case 2:
            case 3:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (x.label == 1) {
            x.message.localStickerId = (String) result;
        }
        while (true) {
            // label 2: resumed from the write
            if (x.label != 2) {
                x.label = 2;
                result = this.chatDao.writeMessage(x.message, x.sender.mid, x.isUpdate, x);
                if (result == suspended) {
                    return suspended;
                }
            }
            if (((Boolean) result).booleanValue()) {
                if (x.chat != null) {
                    this.chatDao.updateLastMessageTime(x.chat.id, x.timestamp);
                }
                return new OperationProcessor.Result.Success(true);
            }
            if (x.retryCount >= MAX_RETRY) {
                return new OperationProcessor.Result.Success(false);
            }
            x.retryCount++;
            x.isUpdate = !x.isUpdate;
            x.label = 3;
            if (DelayKt.delay(RETRY_DELAY_MILLIS, x) == suspended) {
                return suspended;
            }
        }
    }

    /** Locally known first, then (unless isLocal) from the server; else the message's own sticker id. */
    public final Object restoreLocalCombinationStickerId(Message message, Continuation continuation, boolean isLocal) {
        RestoreCombinationStickerIdContinuation x;
        if (continuation instanceof RestoreCombinationStickerIdContinuation && (((RestoreCombinationStickerIdContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (RestoreCombinationStickerIdContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new RestoreCombinationStickerIdContinuation(this, continuation);
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        label1:
        {
            switch (x.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    CombinationSticker sticker = message.combinationSticker;
                    x.combinationId = sticker.combinationId;
                    x.stickerId = sticker.stickerId;
                    x.isLocal = isLocal;
                    x.label = 1;
                    result = this.restoreCombinationStickerIdUseCase.execute(new CombinationSticker(x.combinationId, x.stickerId), x, true);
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
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // an Outcome box when execute had to suspend
            x.firstResult = result instanceof Outcome ? ((Outcome) result).value : result;
            if (x.firstResult != null || x.isLocal) {
                return x.firstResult;
            }
            x.label = 2;
            result = this.restoreCombinationStickerIdUseCase.execute(new CombinationSticker(x.combinationId, x.stickerId), x, false);
            if (result == suspended) {
                return suspended;
            }
        }
        Object stickerId = result instanceof Outcome ? ((Outcome) result).value : result;
        return stickerId != null ? stickerId : x.stickerId;
    }

    public final Object sendSquareMessage(ProcessingContext processingContext, Message message, Continuation continuation) {
        SendSquareMessageContinuation x;
        if (continuation instanceof SendSquareMessageContinuation && (((SendSquareMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (SendSquareMessageContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new SendSquareMessageContinuation(this, continuation);
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        label1:
        {
            switch (x.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    x.message = message;
                    x.label = 1;
                    if (this.talkClient.sendSquareMessage(message, x) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                case 2:
                    ResultKt.throwOnFailure(result);
                    break label1;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            x.label = 2;
            result = insertMessage(x.message, x.message.createdTime, this.chatDao.hasMessage(x.message.id), x);
            if (result == suspended) {
                return suspended;
            }
        }
        return result;
    }
}
