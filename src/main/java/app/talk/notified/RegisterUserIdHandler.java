/*
 * Processes REGISTER_USERID in two ways that end in the same reporting step. process fetches the
 * user profile and maps the outcome to Success, or to a Failure typed SERVER or NETWORK.
 * executeOnServer asks the server to register userId and, when that succeeds, fetches the profile
 * again before reporting success. Both paths pass the fetched profile to notifyRegisteredUserId,
 * which sends its user id to the listener as a ProfileAttribute.ID update, at most once per
 * handler when notifyOnce is set.
 */
package app.talk.notified;

import client.CallResult;
import client.Callback;
import client.TalkClient;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.androic.activity.setting.fragment.SettingsProfileIDFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.apache.thrift.TException;

import processor.OperationProcessor;
import processor.ProcessingContext;
import processor.ServerSyncOperationProcessor;
import profileattr.ProfileAttribute;
import profileattr.ProfileAttributes;
import profileupdate.ProfileUpdateListener;
import protocol.FetchReason;
import protocol.Operation;
import protocol.OperationType;
import protocol.ServerException;
import protocol.UserProfile;

public final class RegisterUserIdHandler extends ServerSyncOperationProcessor {
    /**
     * Starts false and is set on the first notification. It is checked only when notifyOnce is on.
     */
    public final AtomicBoolean notifiedFlag = new AtomicBoolean(false);
    public final String userId;
    public final ProfileUpdateListener userIdSender;

    /**
     * Used when registering a chosen id; the callback goes to the superclass with the operation
     * type.
     */
    public RegisterUserIdHandler(ProfileUpdateListener userIdSender, String userId, SettingsProfileIDFragment.UserIdCallback callback) {
        super(OperationType.REGISTER_USERID, callback);
        this.userId = userId;
        this.userIdSender = userIdSender;
    }

    /**
     * This form sets userId to the empty string and passes false to the superclass instead of a
     * callback.
     */
    public RegisterUserIdHandler(ProfileUpdateListener userIdSender) {
        super(OperationType.REGISTER_USERID, false);
        this.userId = "";
        this.userIdSender = userIdSender;
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        // The continuation is never used, so the result is returned directly without suspending.
        CallResult<UserProfile> response = TalkClient.getInstance().fetchProfile(FetchReason.OPERATION);
        if (response instanceof CallResult.Success) {
            UserProfile profile = (UserProfile) ((CallResult.Success) response).value;
            notifyRegisteredUserId(profile);
            return new OperationProcessor.Result.Success(true);
        } else if (response instanceof CallResult.Error) {
            TException error = ((CallResult.Error) response).error;
            // A ServerException maps to SERVER, and any other TException, such as a transport
            // error, maps to NETWORK. The original error is attached in both cases.
            return new OperationProcessor.Result.Failure(error instanceof ServerException ? OperationProcessor.Result.FailureType.SERVER : OperationProcessor.Result.FailureType.NETWORK, error);
        } else {
            // Only Success and Error are handled; any other CallResult throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object executeOnServer(int reqSeq, Continuation<? super Unit> continuation) {
        Callback callback = new Callback() {
            @Override
            public final void onFailure(Throwable e) {
                // Registration failure is reported through notifyError, and the profile is not
                // fetched.
                notifyError(e);
            }

            @Override
            public final void onSuccess(Object result) {
                // After a successful registration the profile is fetched again, and the listener
                // receives the id from that fresh profile. If this fetch fails, the whole call is
                // reported as an error even though registration went through.
                CallResult<UserProfile> response = TalkClient.getInstance().fetchProfile(FetchReason.OPERATION);
                if (response instanceof CallResult.Error) {
                    notifyError(((CallResult.Error) response).error);
                } else if (response instanceof CallResult.Success) {
                    UserProfile profile = (UserProfile) ((CallResult.Success) response).value;
                    // The listener is updated before notifySuccess, so success is reported only
                    // after the new id has been sent.
                    notifyRegisteredUserId(profile);
                    notifySuccess();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        };
        // Returns Unit immediately; the outcome is reported only through callback.
        TalkClient.getInstance().registerUserId(reqSeq, this.userId, callback);
        return Unit.INSTANCE;
    }

    public final void notifyRegisteredUserId(UserProfile profile) {
        // getAndSet(true) returns the previous value: the first call sees false and continues, and
        // later calls see true and return early. When notifyOnce is false, the short-circuit skips
        // the flag entirely and every call notifies.
        if (notifyOnce && this.notifiedFlag.getAndSet(true)) {
            return;
        }
        ProfileAttributes attributes = new ProfileAttributes();
        // If the profile has no user id, an empty string is put under ID instead of leaving the
        // attribute out.
        String registeredId = "";
        if (profile.hasUserId()) {
            registeredId = profile.userId;
        }
        attributes.values.put(ProfileAttribute.ID, registeredId);
        this.userIdSender.onProfileUpdated(attributes);
    }
}
