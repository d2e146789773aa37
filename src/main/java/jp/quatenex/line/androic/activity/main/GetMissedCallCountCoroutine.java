/*
 * Reads the missed-call badge count for the call history tab from the settings store and returns
 * it boxed as an Integer. When the tab's suppressBadge flag is set, the store is not read at all
 * and the result is 0. The same 0 comes back when the stored text is missing or not a number,
 * because any parse failure is swallowed.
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

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$RefreshBadgeTask$CallHistoryTab$getMissedCallCount$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetMissedCallCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Tab whose suppressBadge flag is read on every run.
    public final MainActivityTabManager.RefreshBadgeTask.CallHistoryTab tab;

    public GetMissedCallCountCoroutine(MainActivityTabManager.RefreshBadgeTask.CallHistoryTab callHistoryTab, Continuation<? super GetMissedCallCountCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tab = callHistoryTab;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetMissedCallCountCoroutine(tab, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetMissedCallCountCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A true suppressBadge skips the settings read, so the count stays at 0.
        boolean suppressBadge = this.tab.suppressBadge;
        int missedCallCount = 0;
        if (!suppressBadge) {
            SettingsDao settingsDao = SettingsDao.getInstance();
            SettingKey key = SettingKey.APP_CALLHISTORY_TAB_BADGECOUNT;
            // getClass() here only forces a NullPointerException if getInstance returned null.
            settingsDao.getClass();
            try {
                // If getString yields null or non-numeric text, parseInt throws and the catch
                // leaves the count at 0; a stored "3" yields 3, while "3a" yields 0.
                missedCallCount = Integer.parseInt(settingsDao.getString(null, key, null));
            } catch (Exception unused) {
            }
        }
        // Boxed because invokeSuspend returns Object.
        return new Integer(missedCallCount);
    }
}
