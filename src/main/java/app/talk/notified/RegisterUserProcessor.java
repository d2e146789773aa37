/*
 * Handles the registration of a user found by phone number, taken from the operation's second
 * param. The contact is looked up through TalkClient. When found, it is stored as a friend, a chat
 * whose id is the user's mid is inserted with the current time, and the address-book sync for that
 * user runs with retries and a doubling pause. A missing contact yields Success(false); a found
 * one yields Success(true) after the sync, whatever the sync returned. Each step is a resumable
 * suspend method whose frame keeps a label and the values needed after a pause.
 */
package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import client.TalkClient;
import component.Components;
import contact.Contact;
import contact.ContactStore;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Operation;
import protocol.OperationType;

/** A user of the address book registered (phone p2): added to the contacts, a 1:1 chat created, the address book synced. */
public final class RegisterUserProcessor extends OperationProcessor {
    public static final Companion Companion = new Companion();
    /**
     * The number of retries allowed after the first sync call.
     */
    public static final int MAX_RETRY = 3;
    public final Context context;
    public final ChatDao chatDao;

    public RegisterUserProcessor(Context context) {
        super(OperationType.NOTIFIED_REGISTER_USER);
        this.context = context;
        this.chatDao = Components.get(context, ChatDao.KEY);
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        // process always passes false for hidden.
        return registerUserByPhoneNumber(operation.secondaryParam, processingContext, continuation, false);
    }

        public final Object registerUserByPhoneNumber(String phone, ProcessingContext processingContext, Continuation continuation, boolean hidden) {
        RegisterUserByPhoneNumberContinuation frame;
        if (continuation instanceof RegisterUserByPhoneNumberContinuation && (((RegisterUserByPhoneNumberContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RegisterUserByPhoneNumberContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RegisterUserByPhoneNumberContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.phone = phone;
                frame.hidden = hidden;
                // The lookup is a plain call, not a suspend step; no match ends at once with
                // Success(false) and nothing stored.
                Contact user = TalkClient.getInstance().findContactByPhone(phone);
                if (user == null) {
                    return new OperationProcessor.Result.Success(false);
                }
                // The contact is stored as a FRIEND with the looked-up mid, name and hidden flag
                // before any chat is created.
                Components.get(this.context, ContactStore.Companion).add(new Contact(user.mid(), user.getName(), Contact.Type.FRIEND, hidden));
                frame.label = 1;
                return createChatRoom(user.mid(), frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                // On resume, createChatRoom's result is passed up as it is.
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The 1:1 chat: its id is the user's mid. */
    public final Object createChatRoom(String mid, Continuation continuation) {
        CreateChatRoomContinuation frame;
        if (continuation instanceof CreateChatRoomContinuation && (((CreateChatRoomContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CreateChatRoomContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CreateChatRoomContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.mid = mid;
                // The chat row is inserted before syncing, so it exists even when every sync
                // attempt returns false.
                this.chatDao.insertChat(mid, System.currentTimeMillis());
                frame.label = 1;
                if (syncAddressBookWithRetry(mid, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                // Success(true) does not depend on the sync's Boolean.
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The delay doubles with each retry. */
    public final Object syncAddressBookWithRetry(String userId, Continuation continuation) {
        SyncAddressBookWithRetryContinuation frame;
        if (continuation instanceof SyncAddressBookWithRetryContinuation && (((SyncAddressBookWithRetryContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SyncAddressBookWithRetryContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SyncAddressBookWithRetryContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.userId = userId;
                frame.state = Companion;
                frame.maxRetries = MAX_RETRY;
                // The initial delay is 50; it is doubled before the first wait, so the first pause
                // is 100 ms.
                frame.delay = 50;
                break;
            case 1:
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            // Label 1 on entry means a sync result has just arrived by resumption, so no new call
            // is made; labels 0 and 2 start a new attempt.
            if (frame.label != 1) {
                frame.label = 1;
                result = TalkClient.getInstance().syncAddressBook(frame.userId, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            // The post-increment compares the old count. Example, with attempt starting at 0 and
            // every sync false: calls happen at attempts 0, 1, 2 and 3, with pauses of 100, 200
            // and 400 ms between them, and false is returned after the fourth call.
            if ((Boolean) result || frame.attempt++ >= frame.maxRetries) {
                return result;
            }
            frame.delay = frame.state.nextDelay(frame.delay);
            frame.label = 2;
            // If delay completes without suspending, the loop goes straight to the next sync,
            // since the label is now 2.
            if (DelayKt.delay(frame.delay, frame) == suspended) {
                return suspended;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final int nextDelay(int delay) {
            return delay * 2;
        }
    }
}
