package jp.quatenex.line.androic.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import theme.ThemeNotice;

/** Checks theme notices off the main thread (the main thread takes up the updated target) and starts the theme updates they call for. */
public class ThemeNoticeChecker extends Handler {
    public static final int MSG_UPDATE = 1;

    /** The target whose update started last, and the one the main thread last took up. */
    public CheckTarget started, updated;

    public ThemeNoticeChecker() {
        super(Looper.getMainLooper());
    }

    public void startUpdate(CheckTarget target, boolean manual) {
        started = target;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE) {
            updated = (CheckTarget) msg.obj;
        }
    }

    public Object startAutoUpdateIfNeeded(ThemeNotice notice, CheckTarget target, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new StartAutoUpdateCoroutine(notice, this, target, null), continuation);
    }

    public static class CheckTarget {
    }
}
