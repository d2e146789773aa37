/*
 * Handles NOTIFIED_REDIRECT operations, and does nothing unless the user is logged in and not
 * logging out. A URL starting with either of two fixed scheme prefixes is stored in
 * PendingSchemeRequest's shared static fields, along with the current time and a numeric
 * parameter, and then handled by a SchemeRequestTask on a background executor. Any other URL is
 * queued on the application while scheme handling is deferred, or opened at once through
 * SchemeRouter otherwise. Every path returns Success(false).
 */
package app.talk.notified;

import account.LoginState;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import conversion.LongConversion;

import jp.quatenex.line.androic.LineApplication;
import jp.quatenex.line.androic.util.BackgroundExecutors;

import kotlin.coroutines.Continuation;

import logging.DebugLog;
import pendingscheme.PendingSchemeRequest;
import userprefs.PreferenceStore;
import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Operation;
import protocol.OperationType;
import scheme.SchemeOrigin;
import scheme.SchemeRouter;

public final class NotifiedRedirectHandler extends OperationProcessor {
    public final Context context;
    public final LoginState loginState;
    public final PreferenceStore preferences;

    public NotifiedRedirectHandler(Context context, PreferenceStore preferences, LoginState loginState) {
        super(OperationType.NOTIFIED_REDIRECT);
        PendingSchemeRequest.getInstance();
        this.context = context;
        this.preferences = preferences;
        this.loginState = loginState;
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        String redirectUrl = operation.primaryParam;
        String redirectParam = operation.secondaryParam;
        DebugLog.Logger logger = DebugLog.LOGGER;
        logger.getClass();
        // Logged out or logging out: returns without touching the URL.
        if (!this.loginState.isLoggedIn() || this.loginState.isLoggingOut()) {
            return new OperationProcessor.Result.Success(false);
        }
        // A null or empty URL also takes this branch. It is never queued, and when handling is not
        // deferred, any exception from parsing or routing is caught and only logged.
        if (TextUtils.isEmpty(redirectUrl) || (!redirectUrl.startsWith("line://au/desktop/") && !redirectUrl.startsWith("line://au/lgn/sqp/"))) {
            LineApplication current = LineApplication.instance;
            LineApplication application = LineApplication.Companion.from(this.context);
            boolean deferred = application.deferSchemes.get();
            // While scheme handling is deferred, the URL is queued instead of opened
            if (deferred && !TextUtils.isEmpty(redirectUrl)) {
                // pendingSchemes is locked while adding, because it is shared application state.
                synchronized (application.pendingSchemes) {
                    application.pendingSchemes.add(redirectUrl);
                }
            }
            if (!deferred) {
                try {
                    SchemeRouter.open(this.context, Uri.parse(redirectUrl), SchemeOrigin.Redirect.INSTANCE);
                } catch (Exception ignored) {
                    DebugLog.LOGGER.getClass();
                }
            }
        } else {
            // Converts redirectParam to a long, with 0 supplied as the default value.
            long param = LongConversion.parseOrDefault(0L, redirectParam);
            long currentTimeMillis = System.currentTimeMillis();
            // All three static fields are written under the class lock, so code that also
            // synchronizes on PendingSchemeRequest.class sees url, timestamp and param from the
            // same request.
            synchronized (PendingSchemeRequest.class) {
                PendingSchemeRequest.url = redirectUrl;
                PendingSchemeRequest.timestamp = currentTimeMillis;
                PendingSchemeRequest.param = param;
            }
            // The stored request is processed off the calling thread, and this method returns
            // without waiting for it.
            BackgroundExecutors.DEFAULT.execute(new SchemeRequestTask(this));
        }
        return new OperationProcessor.Result.Success(false);
    }
}
