/*
 * Turns the agreement page's return link into a yes or no. With agreed=true, the agreement is
 * first sent through the manager; anything else answers false with no call. The body is a
 * hand-driven suspend state machine whose frame's label marks whether the call has been issued.
 */
package mibenex;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Takes the bot-use agreement page's return: an agreement is sent to the server. */
public class BotUseAgreementHandler {
    public final MibeNexBo manager;

    public BotUseAgreementHandler(MibeNexBo mibeNexBo) {
        this.manager = mibeNexBo;
    }

    /** Answers whether the callback reports agreement (agreed=true). */
    public Object onCustomTabCallback(Uri callback, Continuation continuation) {
        return onCustomTabCallback$suspendImpl(this, callback, continuation);
    }

    public static Object onCustomTabCallback$suspendImpl(BotUseAgreementHandler handler, Uri callback, Continuation continuation) {
        OnCustomTabCallbackContinuation frame;
        if (continuation instanceof OnCustomTabCallbackContinuation && (((OnCustomTabCallbackContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (OnCustomTabCallbackContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new OnCustomTabCallbackContinuation(handler, continuation);
        }
        // Rethrows a failure from the resumed server call, so the caller gets the exception
        // instead of true.
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            // parseBoolean is true only for "true", in any case, so a missing or malformed
            // parameter gives false.
            if (!Boolean.parseBoolean(callback.getQueryParameter("agreed"))) {
                return Boolean.FALSE;
            }
            frame.label = 1;
            Object result = handler.manager.setBotUseAgreement(true, frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // Reached both when the call finishes at once and on resume at label 1.
        return Boolean.TRUE;
    }
}
