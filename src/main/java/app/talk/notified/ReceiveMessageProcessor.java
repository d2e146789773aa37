/*
 * Stores a received message in three suspend steps. syncMessageContent builds the Message from the
 * operation, or fetches it from the server when its text is null. ensureChat then takes that
 * message, and writeMessage stores its result, told whether that message id is already present.
 * writeMessage's Boolean becomes the Success value. Labelled blocks let a resumed frame jump past
 * finished steps.
 */
package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import client.TalkClient;
import component.Components;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Message;
import protocol.Operation;
import protocol.OperationType;
import sticker.CombinationSticker;

/** Stores a received message, its content from the server when the operation lacks it. */
public final class ReceiveMessageProcessor extends OperationProcessor {
    public static final Companion Companion = new Companion();
    public final ChatDao chatDao;
    public final TalkClient talkClient;

    public ReceiveMessageProcessor(Context context) {
        super(OperationType.RECEIVE_MESSAGE);
        this.chatDao = Components.get(context, ChatDao.KEY);
        this.talkClient = TalkClient.getInstance();
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        Message message = operation.message;
        return insertOrUpdateMessageToLocalDatabase(message, message.chatId, message.createdTime, continuation);
    }

    public final Object insertOrUpdateMessageToLocalDatabase(Message message, String chatId, long createdTime, Continuation continuation) {
        InsertOrUpdateMessageContinuation frame;
        // This frame type with the label's top bit set is a resumption; the bit is cleared and the
        // label selects where to continue.
        if (continuation instanceof InsertOrUpdateMessageContinuation && (((InsertOrUpdateMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (InsertOrUpdateMessageContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InsertOrUpdateMessageContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        label2:
        {
            label1:
            {
                // Labels 0 and 1 break out of the switch and run ensureChat. Label 2 leaves block
                // label1 to reach writeMessage, and label 3 leaves label2 to build the result.
                switch (frame.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        // The Companion is kept on the frame so that toResult can be called after
                        // the last resumption.
                        frame.holder = Companion;
                        frame.label = 1;
                        result = syncMessageContent(message.id, chatId, message.from, message.text, createdTime, message.combinationSticker, frame);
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
                frame.label = 2;
                // ensureChat's value is cast to Message and becomes the message written next.
                result = this.chatDao.ensureChat((Message) result, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            Message stored = (Message) result;
            frame.label = 3;
            // hasMessage is asked right before writing, so its answer reflects the store at that
            // moment; the sender is passed separately from the message.
            result = this.chatDao.writeMessage(stored, stored.from, this.chatDao.hasMessage(stored.id), frame);
            if (result == suspended) {
                return suspended;
            }
        }
        // Example: writeMessage returning false yields Success(false).
        return frame.holder.toResult(((Boolean) result).booleanValue());
    }

    public final Object syncMessageContent(String messageId, String chatId, String from, String text, Long createdTime, CombinationSticker combinationSticker, Continuation continuation) {
        SyncMessageContentContinuation frame;
        if (continuation instanceof SyncMessageContentContinuation && (((SyncMessageContentContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SyncMessageContentContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SyncMessageContentContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // With text present, no server call is made: a Message is built from the
                // operation's fields with the sixth argument false. A null text makes fetchMessage
                // supply the whole message.
                if (text != null) {
                    return new Message(messageId, chatId, from, text, createdTime.longValue(), false, combinationSticker);
                }
                frame.label = 1;
                return this.talkClient.fetchMessage(chatId, messageId, frame);
            case 1:
                ResultKt.throwOnFailure(result);
                // On resume, the fetched message is returned as it arrived.
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Wraps the written flag in Success, the only result kind built by this processor.
         */
        public final OperationProcessor.Result toResult(boolean written) {
            return new OperationProcessor.Result.Success(written);
        }
    }
}
