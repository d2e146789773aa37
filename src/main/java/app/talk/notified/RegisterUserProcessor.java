package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import client.TalkClient;
import component.Components;
import contact.Contact;
import contact.ContactStore;
import coroutine.MethodContinuation;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;

import org.apache.thrift.TException;

import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Operation;
import protocol.OperationType;

/** A user (p1) of the address book registered (phone p2): added to the contacts, a 1:1 chat created, the address book synced. */
public final class RegisterUserProcessor extends OperationProcessor {
    public static final Companion Companion = new Companion();
    public static final int MAX_RETRY = 3;
    public static final int INITIAL_DELAY_MILLIS = 50;
    public final ChatDao chatDao;
    public final ContactStore contactStore;
    public final TalkClient talkClient;

    public RegisterUserProcessor(Context context) {
        super(OperationType.NOTIFIED_REGISTER_USER);
        this.chatDao = Components.get(context, ChatDao.KEY);
        this.contactStore = Components.get(context, ContactStore.Companion);
        this.talkClient = TalkClient.getInstance();
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        String userId = operation.primaryParam;
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> registerUserByPhoneNumber(operation.secondaryParam, processingContext, c, false));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> createChatRoom(userId, c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> syncAddressBookWithRetry(userId, c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return new OperationProcessor.Result.Success(true);
    }

    /** Adds the user with this phone number to the contacts (hidden when flag); false: the server knows none. */
    public final Object registerUserByPhoneNumber(String phone, ProcessingContext processingContext, Continuation continuation, boolean flag) {
        RegisterUserByPhoneNumberContinuation x;
        if (continuation instanceof RegisterUserByPhoneNumberContinuation && (((RegisterUserByPhoneNumberContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (RegisterUserByPhoneNumberContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new RegisterUserByPhoneNumberContinuation(this, MethodContinuation.of(continuation));
        }
        Object result = x.result;
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.phone = phone;
                x.flag = flag;
                x.label = 1;
                result = this.talkClient.findContactByPhone(phone, x);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                Contact user = (Contact) result;
                if (user == null) {
                    return Boolean.FALSE;
                }
                this.contactStore.add(new Contact(user.mid(), user.getName(), Contact.Type.FRIEND, x.flag));
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The 1:1 chat with a user (its id the user's mid), created unless stored; true: created. */
    public final Object createChatRoom(String chatName, Continuation continuation) {
        CreateChatRoomContinuation x;
        if (continuation instanceof CreateChatRoomContinuation && (((CreateChatRoomContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (CreateChatRoomContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new CreateChatRoomContinuation(this, MethodContinuation.of(continuation));
        }
        Object result = x.result;
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.chatName = chatName;
                x.label = 1;
                result = this.chatDao.findChat(chatName, x);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                if (result != null) {
                    return Boolean.FALSE;
                }
                this.chatDao.insertChat(x.chatName, System.currentTimeMillis());
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Syncs the address book; a failed sync is retried up to MAX_RETRY times, the delay doubling each time. */
    public final Object syncAddressBookWithRetry(String userId, Continuation continuation) {
        SyncAddressBookWithRetryContinuation x;
        if (continuation instanceof SyncAddressBookWithRetryContinuation && (((SyncAddressBookWithRetryContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (SyncAddressBookWithRetryContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new SyncAddressBookWithRetryContinuation(this, MethodContinuation.of(continuation));
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.userId = userId;
                x.state = Companion;
                x.retryCount = MAX_RETRY;
                x.delay = INITIAL_DELAY_MILLIS;
                break;
            case 1:
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                x.attempt++;
                x.delay = x.state.nextDelay(x.delay);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            try {
                // label 1: resumed from the sync, its failure rethrown here
                if (x.label != 1) {
                    x.label = 1;
                    result = this.talkClient.syncAddressBook(x.userId, x);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                ResultKt.throwOnFailure(result);
                return result;
            } catch (TException e) {
                if (x.attempt >= x.retryCount) {
                    return Boolean.FALSE;
                }
            }
            x.label = 2;
            if (DelayKt.delay(x.delay, x) == suspended) {
                return suspended;
            }
            x.attempt++;
            x.delay = x.state.nextDelay(x.delay);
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
