/*
 * Handles SEND_MESSAGE operations by writing the operation's message into ChatDao. process hands
 * the message to createChatIfNotExists. That method either sends a square message through
 * TalkClient and then stores it, or inserts the chat row when getChat finds none and then stores
 * the message. insertMessage fills in a combination sticker's local id and writes the message as
 * an insert or an update. When the write returns false, it flips the mode and retries after a
 * short delay, at most MAX_RETRY times. Each suspending method resumes at the step its frame's
 * label names, with the values later steps need kept in that frame.
 */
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
    /**
     * Counts retries after the first write, so a message gets at most four writes.
     */
    public static final int MAX_RETRY = 3;
    /**
     * Pause before each retried write.
     */
    public static final long RETRY_DELAY_MILLIS = 100L;
    public final ChatDao chatDao;
    public final TalkClient talkClient;
    /**
     * Built on the same ChatDao and TalkClient as this processor, so its lookups and writes go to
     * the same store and server client.
     */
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
        // The timestamp here is the operation's createdTime; the square path ignores it and uses
        // the message's own createdTime instead.
        return createChatIfNotExists(message, message.chatId, operation.createdTime, continuation);
    }

    /**
     * Each branch returns the callee's result directly, which may be the suspension marker. On
     * resumption, labels 1 to 3 just pass the delivered result up.
     */
    public final Object createChatIfNotExists(Message message, String chatId, long createdTime, Continuation continuation) {
        CreateChatIfNotExistsContinuation frame;
        if (continuation instanceof CreateChatIfNotExistsContinuation && (((CreateChatIfNotExistsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CreateChatIfNotExistsContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CreateChatIfNotExistsContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Square messages skip the chat-row check. They are sent to the server first and
                // stored by sendSquareMessage, which is given a null processing context.
                if (message.square) {
                    frame.label = 1;
                    return sendSquareMessage(null, message, frame);
                }
                // A missing chat gets its row stamped with createdTime. The message is then
                // written as an insert, since the chat was just created.
                if (this.chatDao.getChat(chatId) == null) {
                    this.chatDao.insertChat(chatId, createdTime);
                    frame.label = 2;
                    return insertMessage(message, createdTime, false, frame);
                }
                frame.label = 3;
                // For an existing chat, the write is an update when a message with this id is
                // already stored, and an insert otherwise.
                return insertMessage(message, createdTime, this.chatDao.hasMessage(message.id), frame);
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
        InsertMessageContinuation frame;
        if (continuation instanceof InsertMessageContinuation && (((InsertMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (InsertMessageContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InsertMessageContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.message = message;
                frame.timestamp = timestamp;
                frame.isUpdate = isUpdate;
                frame.retryCount = 0;
                // The chat is read once, before the write loop. A null chat still lets the message
                // be written, but it skips the last-message-time update.
                frame.chat = this.chatDao.getChat(message.chatId);
                // Only the sender's mid is used, and it is passed to every write.
                frame.sender = new ContactInfo(message.from);
                // Only messages with a combination sticker wait on the id lookup. Others keep
                // label 0 and go straight to the write loop.
                if (message.combinationSticker != null) {
                    frame.label = 1;
                    result = restoreLocalCombinationStickerId(message, frame, false);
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
        // Label 1 here means the lookup ran, directly or by resumption, and its result is the id
        // to set on the message.
        if (frame.label == 1) {
            frame.message.localStickerId = (String) result;
        }
        // A direct pass, or a resumption at label 3 after the delay, starts a new write. The label
        // is set to 2 before writing so a suspended write resumes straight at the Boolean check.
        while (true) {
            // label 2: resumed from the write
            if (frame.label != 2) {
                frame.label = 2;
                result = this.chatDao.writeMessage(frame.message, frame.sender.mid, frame.isUpdate, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            if (((Boolean) result).booleanValue()) {
                if (frame.chat != null) {
                    this.chatDao.updateLastMessageTime(frame.chat.id, frame.timestamp);
                }
                // A true write ends the loop with Success(true), after moving the chat's last
                // message time to this timestamp.
                return new OperationProcessor.Result.Success(true);
            }
            // Trace: insert false, update false, insert false, update false leaves retryCount at 3
            // after the fourth write, so Success(false) is returned instead of throwing.
            if (frame.retryCount >= MAX_RETRY) {
                return new OperationProcessor.Result.Success(false);
            }
            frame.retryCount++;
            frame.isUpdate = !frame.isUpdate;
            frame.label = 3;
            // The delay resumes at label 3, which the loop treats as a fresh pass and writes again
            // with the flipped mode.
            if (DelayKt.delay(RETRY_DELAY_MILLIS, frame) == suspended) {
                return suspended;
            }
        }
    }

    /** Locally known first, then (unless isLocal) from the server; else the message's own sticker id. With isLocal, null when not known locally. */
    public final Object restoreLocalCombinationStickerId(Message message, Continuation continuation, boolean isLocal) {
        RestoreCombinationStickerIdContinuation frame;
        if (continuation instanceof RestoreCombinationStickerIdContinuation && (((RestoreCombinationStickerIdContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RestoreCombinationStickerIdContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RestoreCombinationStickerIdContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        label1:
        {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    CombinationSticker sticker = message.combinationSticker;
                    frame.combinationId = sticker.combinationId;
                    frame.stickerId = sticker.stickerId;
                    frame.isLocal = isLocal;
                    frame.label = 1;
                    // The first call asks only the local store (localOnly true), so no server
                    // request is made when the id is already stored.
                    result = this.restoreCombinationStickerIdUseCase.execute(new CombinationSticker(frame.combinationId, frame.stickerId), frame, true);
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
            frame.firstResult = result instanceof Outcome ? ((Outcome) result).value : result;
            // With isLocal set, the local result is final, null included.
            if (frame.firstResult != null || frame.isLocal) {
                return frame.firstResult;
            }
            frame.label = 2;
            // The second call runs the use case without localOnly, which repeats the local lookup
            // before asking the server.
            result = this.restoreCombinationStickerIdUseCase.execute(new CombinationSticker(frame.combinationId, frame.stickerId), frame, false);
            if (result == suspended) {
                return suspended;
            }
        }
        Object stickerId = result instanceof Outcome ? ((Outcome) result).value : result;
        // insertMessage passes isLocal false, so there the result is null only when the message's
        // own stickerId is null.
        return stickerId != null ? stickerId : frame.stickerId;
    }

    public final Object sendSquareMessage(ProcessingContext processingContext, Message message, Continuation continuation) {
        SendSquareMessageContinuation frame;
        if (continuation instanceof SendSquareMessageContinuation && (((SendSquareMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SendSquareMessageContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SendSquareMessageContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        label1:
        {
            // A send failure is rethrown at label 1, whether delivered by resumption or thrown
            // directly, so a failed send stores nothing locally.
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    frame.message = message;
                    frame.label = 1;
                    if (this.talkClient.sendSquareMessage(message, frame) == suspended) {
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
            frame.label = 2;
            // Stored with the message's own createdTime, as an update when a message with its id
            // is already present.
            result = insertMessage(frame.message, frame.message.createdTime, this.chatDao.hasMessage(frame.message.id), frame);
            if (result == suspended) {
                return suspended;
            }
        }
        return result;
    }
}
