/*
 * Writes the text "0" into the call history tab's badge-count setting, clearing the count that
 * GetMissedCallCountCoroutine reads back. It captures no state, so create only builds a fresh
 * instance around the continuation, and the body runs straight through without suspending.
 */
package jp.quatenex.line.androic.activity.main;

import dao.SettingsDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import settings.SettingKey;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$RefreshBadgeTask$CallHistoryTab$resetMissedCallCount$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ResetMissedCallCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Callers pass in the arity; create always uses 2, for the scope-plus-continuation shape.
    public ResetMissedCallCountCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResetMissedCallCountCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetMissedCallCountCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SettingsDao settingsDao = SettingsDao.getInstance();
        SettingKey key = SettingKey.APP_CALLHISTORY_TAB_BADGECOUNT;
        settingsDao.getClass();
        // Stored as text to match the parseInt read in GetMissedCallCountCoroutine; after this
        // write, that read yields 0.
        settingsDao.putString(null, key, String.valueOf(0));
        return Unit.INSTANCE;
    }
}
