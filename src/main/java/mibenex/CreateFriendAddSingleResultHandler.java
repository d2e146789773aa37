/*
 * Handles a friend-add result inside a coroutine. It reports success or failure to the handler,
 * and on failure maps the reason to an error type and shows an error dialog on the handler's
 * context. create and invoke build a fresh copy per launch that shares the same handler and
 * response.
 */
package mibenex;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import friendadd.FriendAddResult;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import jp.quatenex.line.androic.util.ErrorDialogUtil;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "jp.quatenex.line.androic.mibenex.BotUseAgreementForBeaconHandler$createFriendAddSingle$2", f = "BotUseAgreementForBeaconHandler.kt", l = {}, m = "invokeSuspend", v = 2)
public final class CreateFriendAddSingleResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BotUseAgreementForBeaconHandler handler;
    public final FriendAddResult response;

    public CreateFriendAddSingleResultHandler(BotUseAgreementForBeaconHandler botUseAgreementForBeaconHandler, FriendAddResult friendAddResult, Continuation<? super CreateFriendAddSingleResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.handler = botUseAgreementForBeaconHandler;
        this.response = friendAddResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CreateFriendAddSingleResultHandler(this.handler, this.response, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a new instance, so the shared lambda object is never advanced.
        return ((CreateFriendAddSingleResultHandler) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any result is handled.
        ResultKt.throwOnFailure(obj);
        BotUseAgreementForBeaconHandler botUseAgreementForBeaconHandler = this.handler;
        FriendAddResult response = this.response;
        boolean added = response instanceof FriendAddResult.Success;
        // Any result that is not Success is reported as false, including a Failure that goes on to
        // show a dialog.
        botUseAgreementForBeaconHandler.handleFriendAddResult(added);
        // A result that is neither Success nor Failure gets the false report but no dialog.
        if (response instanceof FriendAddResult.Failure) {
            FriendAddResult.FailureReason reason = ((FriendAddResult.Failure) response).reason;
            ErrorDialogUtil.ErrorType errorType;
            // Each failure reason maps one-to-one onto an error type of the same name; e.g.
            // FRIEND_COUNT_LIMITATION gives FriendCountLimitation.
            switch (reason) {
                case NETWORK:
                    errorType = ErrorDialogUtil.ErrorType.Network.INSTANCE;
                    break;
                case INVALID_MID:
                    errorType = ErrorDialogUtil.ErrorType.InvalidMid.INSTANCE;
                    break;
                case AGE_VERIFICATION:
                    errorType = ErrorDialogUtil.ErrorType.AgeVerification.INSTANCE;
                    break;
                case FRIEND_COUNT_LIMITATION:
                    errorType = ErrorDialogUtil.ErrorType.FriendCountLimitation.INSTANCE;
                    break;
                case QRCODE_FAVORED:
                    errorType = ErrorDialogUtil.ErrorType.QrCodeFavored.INSTANCE;
                    break;
                case APP_VERSION:
                    errorType = ErrorDialogUtil.ErrorType.AppVersion.INSTANCE;
                    break;
                case SERVER:
                    errorType = ErrorDialogUtil.ErrorType.Server.INSTANCE;
                    break;
                case UNKNOWN:
                    errorType = ErrorDialogUtil.ErrorType.Unknown.INSTANCE;
                    break;
                default:
                    // A reason outside the listed cases makes the call throw here, so no dialog is
                    // shown.
                    throw new NoWhenBranchMatchedException();
            }
            // The dialog is shown straight away, so this needs a context that can still host a
            // dialog.
            ErrorDialogUtil.createDialog(botUseAgreementForBeaconHandler.getContext(), errorType, null, null, false).show();
        }
        // Unit is returned on every path that does not throw, whatever the outcome.
        return Unit.INSTANCE;
    }
}
