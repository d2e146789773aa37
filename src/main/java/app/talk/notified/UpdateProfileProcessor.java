/*
 * Handles UPDATE_PROFILE operations. It takes the operation's primary parameter as a key, fetches
 * the multi-profile for that key from the TalkClient singleton, and puts the returned string into
 * ProfileService's multiProfiles map under the same key. It then reports Success(true).
 */
package app.talk.notified;

import android.content.Context;

import client.TalkClient;
import component.Components;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import processor.OperationProcessor;
import processor.ProcessingContext;
import profileservice.ProfileService;
import protocol.Operation;
import protocol.OperationType;

/** A sub-profile of the account (key p1) changed: fetched from the server, stored locally. */
public final class UpdateProfileProcessor extends OperationProcessor {
    public final Context context;

    public UpdateProfileProcessor(Context context) {
        super(OperationType.UPDATE_PROFILE);
        this.context = context;
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        return handleOperationForMultiProfile(operation, continuation);
    }

    public final Object handleOperationForMultiProfile(Operation operation, Continuation continuation) {
        HandleOperationForMultiProfileContinuation frame;
        // A set top bit on the label marks this frame being resumed. Clearing it leaves the step
        // number, while any other continuation gets a fresh frame.
        if (continuation instanceof HandleOperationForMultiProfileContinuation && (((HandleOperationForMultiProfileContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (HandleOperationForMultiProfileContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new HandleOperationForMultiProfileContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.operation = operation;
                // The key is kept in the frame so the store step can still use it after the fetch
                // has suspended and resumed.
                frame.key = operation.primaryParam;
                frame.label = 1;
                result = TalkClient.getInstance().getMultiProfile(frame.key, frame);
                // A direct result falls through into case 1 with no break, so both paths share the
                // store step.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                // A failed fetch is rethrown here, so nothing is put and no Success is returned.
                ResultKt.throwOnFailure(result);
                // ProfileService is looked up from the context on every run rather than held as a
                // field.
                Components.get(this.context, ProfileService.KEY).multiProfiles.put(frame.key, (String) result);
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
