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
        OnCustomTabCallbackContinuation c;
        if (continuation instanceof OnCustomTabCallbackContinuation && (((OnCustomTabCallbackContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (OnCustomTabCallbackContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new OnCustomTabCallbackContinuation(handler, continuation);
        }
        ResultKt.throwOnFailure(c.result);
        if (c.label == 0) {
            if (!Boolean.parseBoolean(callback.getQueryParameter("agreed"))) {
                return Boolean.FALSE;
            }
            c.label = 1;
            Object result = handler.manager.setBotUseAgreement(true, c);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Boolean.TRUE;
    }
}
