/*
 * Checks whether a pending theme upgrade recorded in settings matches the given theme notice and,
 * if so, starts the update. It reads the stored target id and version, clears both keys, and
 * compares them with the notice's targetId and version(). On a match it calls startUpdate on the
 * checker, posts MSG_UPDATE with the target to it, and returns TRUE. An empty id or any mismatch
 * returns FALSE.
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

import theme.ThemeNotice;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.ThemeNoticeChecker$startAutoUpdateIfNeeded$2", f = "ThemeNoticeChecker.kt", l = {}, m = "invokeSuspend", v = 2)
public final class StartAutoUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeNotice notice;
    public final ThemeNoticeChecker checker;

    public final ThemeNoticeChecker.CheckTarget target;

    public StartAutoUpdateCoroutine(ThemeNotice themeNotice, ThemeNoticeChecker themeNoticeChecker, ThemeNoticeChecker.CheckTarget checkTarget, Continuation<? super StartAutoUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.notice = themeNotice;
        this.checker = themeNoticeChecker;
        this.target = checkTarget;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartAutoUpdateCoroutine(notice, this.checker, target, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartAutoUpdateCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SettingKey idKey = SettingKey.THEME_NEED_UPGRADE_TARGET_ID;
        String targetId = SettingsDao.getInstance().getString(null, idKey, null);
        // A missing or empty id returns before the keys are cleared, so nothing is consumed.
        if (targetId == null || targetId.length() == 0) {
            return Boolean.FALSE;
        }
        SettingKey versionKey = SettingKey.THEME_NEED_UPGRADE_TARGET_VERSION;
        // -1 is the fallback when no version is read, and it matches only a notice whose version()
        // is also -1.
        long targetVersion = SettingsDao.getInstance().getLong(versionKey, -1L);
        // Both keys are cleared before the comparison, so a recorded upgrade is consumed once even
        // when it does not match this notice.
        SettingsDao.getInstance().putString(null, idKey, "");
        SettingsDao.getInstance().putString(null, versionKey, "");
        // For example, a stored id "t1" with version 5 against a notice with targetId "t1" and
        // version 4 returns FALSE, and the record is already gone.
        if (!targetId.equals(this.notice.targetId) || targetVersion != this.notice.version()) {
            return Boolean.FALSE;
        }
        this.checker.startUpdate(this.target, false);
        // obtainMessage(...).sendToTarget() posts MSG_UPDATE carrying the target to the checker
        // for later handling, after startUpdate has already run.
        this.checker.obtainMessage(ThemeNoticeChecker.MSG_UPDATE, this.target).sendToTarget();
        return Boolean.TRUE;
    }
}
