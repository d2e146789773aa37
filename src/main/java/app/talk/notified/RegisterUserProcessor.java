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
        return registerUserByPhoneNumber(operation.secondaryParam, processingContext, continuation, false);
    }

    /** flag: the contact added hidden. */
    public final Object registerUserByPhoneNumber(String phone, ProcessingContext processingContext, Continuation continuation, boolean flag) {
        RegisterUserByPhoneNumberContinuation x;
        if (continuation instanceof RegisterUserByPhoneNumberContinuation && (((RegisterUserByPhoneNumberContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (RegisterUserByPhoneNumberContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new RegisterUserByPhoneNumberContinuation(this, continuation);
        }
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(x.result);
                x.phone = phone;
                x.flag = flag;
                Contact user = TalkClient.getInstance().findContactByPhone(phone);
                if (user == null) {
                    return new OperationProcessor.Result.Success(false);
                }
                Components.get(this.context, ContactStore.Companion).add(new Contact(user.mid(), user.getName(), Contact.Type.FRIEND, flag));
                x.label = 1;
                return createChatRoom(user.mid(), x);
            case 1:
                ResultKt.throwOnFailure(x.result);
                return x.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The 1:1 chat: its id is the user's mid. */
    public final Object createChatRoom(String chatName, Continuation continuation) {
        CreateChatRoomContinuation x;
        if (continuation instanceof CreateChatRoomContinuation && (((CreateChatRoomContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (CreateChatRoomContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new CreateChatRoomContinuation(this, continuation);
        }
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(x.result);
                x.chatName = chatName;
                this.chatDao.insertChat(chatName, System.currentTimeMillis());
                x.label = 1;
                if (syncAddressBookWithRetry(chatName, x) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            case 1:
                ResultKt.throwOnFailure(x.result);
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The delay doubles with each retry. */
    public final Object syncAddressBookWithRetry(String userId, Continuation continuation) {
        SyncAddressBookWithRetryContinuation x;
        if (continuation instanceof SyncAddressBookWithRetryContinuation && (((SyncAddressBookWithRetryContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (SyncAddressBookWithRetryContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new SyncAddressBookWithRetryContinuation(this, continuation);
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.userId = userId;
                x.state = Companion;
                x.retryCount = MAX_RETRY;
                x.delay = 50;
                break;
            case 1:
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            if (x.label != 1) {
                x.label = 1;
                result = TalkClient.getInstance().syncAddressBook(x.userId, x);
                if (result == suspended) {
                    return suspended;
                }
            }
            if ((Boolean) result || x.attempt++ >= x.retryCount) {
                return result;
            }
            x.delay = x.state.nextDelay(x.delay);
            x.label = 2;
            if (DelayKt.delay(x.delay, x) == suspended) {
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
