/*
 * Holds the account's pending agreements and runs the account's agreement calls through the remote
 * client. Most methods move the call to the IO dispatcher with withContext. Two of them are small
 * state machines whose frame label records whether the IO call has already been issued, so a
 * resume doesn't issue it again. pendingAgreements is volatile, so a refresh made on one thread is
 * seen on others.
 */
package mibenex;

import android.content.Context;

import component.ComponentFactory;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import remote.RemoteServices;

/** The account's agreements: pending ones, EEA countries, bot use, ad tracking. */
public final class MibeNexBo {
    public static final ComponentFactory<MibeNexBo> KEY = new ComponentFactory<MibeNexBo>() {
        @Override
        public MibeNexBo create(Context context) {
            return new MibeNexBo();
        }
    };

    /** The agreements still to make, as last fetched (null before). */
    public volatile List<String> pendingAgreements;

    /**
     * Blocks on the calling thread: unlike the methods below, it switches to no dispatcher.
     */
    public static void updatePendingAgreements(MibeNexBo mibeNexBo) {
        mibeNexBo.pendingAgreements = RemoteServices.getClient().getPendingAgreements();
    }

    public final Object asyncPendingAgreements(Continuation continuation) {
        // The caller suspends while the task runs on the IO dispatcher, and gets back whatever the
        // task returns.
        return BuildersKt.withContext(Dispatchers.getIO(), new AsyncPendingAgreementsTask(this, null), continuation);
    }

    public final Object maybeUpdateEeaCountries(Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new MaybeUpdateEeaCountriesTask(this, null), continuation);
    }

    public final Object setBotUseAgreement(boolean agreed, Continuation continuation) {
        SetBotUseAgreementContinuation frame;
        // A resume of this call carries its own frame with the label's high bit set: the bit is
        // cleared and the frame reused. Otherwise a new frame wraps the caller's continuation.
        if (continuation instanceof SetBotUseAgreementContinuation && (((SetBotUseAgreementContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SetBotUseAgreementContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SetBotUseAgreementContinuation(this, continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            // The label becomes 1 before the call; on resume only a failure is checked, then Unit
            // is returned. The lambda captures agreed.
            frame.label = 1;
            Object result = BuildersKt.withContext(Dispatchers.getIO(), (scope, k) -> {
                RemoteServices.getClient().setBotUseAgreement(agreed);
                return Unit.INSTANCE;
            }, frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as setBotUseAgreement, but the remote call takes no argument.
     */
    public final Object optInMidAdTrackingSetting(Continuation continuation) {
        OptInMidAdTrackingContinuation frame;
        if (continuation instanceof OptInMidAdTrackingContinuation && (((OptInMidAdTrackingContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (OptInMidAdTrackingContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new OptInMidAdTrackingContinuation(this, continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            frame.label = 1;
            Object result = BuildersKt.withContext(Dispatchers.getIO(), (scope, k) -> {
                RemoteServices.getClient().optInMidAdTracking();
                return Unit.INSTANCE;
            }, frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
