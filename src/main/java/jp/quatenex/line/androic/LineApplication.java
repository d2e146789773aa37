/*
 * Application subclass that stores itself in the static instance field on creation. It then starts
 * the universal event job dispatcher, installs a WorkManager whose worker executor is
 * BackgroundExecutors.DEFAULT, and starts the operation dispatcher. Last, it launches two
 * MibeNexBo coroutines on the IO dispatcher. It also holds the deferSchemes flag and the
 * pendingSchemes list for held-back scheme URLs. Companion.from reaches the instance from any
 * context.
 */
package jp.quatenex.line.androic;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import component.Components;
import jp.quatenex.line.androic.util.BackgroundExecutors;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import mibenex.MibeNexBo;
import processor.OperationDispatcher;

/** The application: the one running instance, and the scheme requests held back while schemes are deferred. */
public class LineApplication extends Application {
    public static final Companion Companion = new Companion();
    /**
     * Null until onCreate assigns it.
     */
    public static LineApplication instance;

    public final AtomicBoolean deferSchemes = new AtomicBoolean(false);
    /** Scheme URLs queued while deferSchemes is set; also the lock that guards them. */
    public final List<String> pendingSchemes = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the startups below, so instance is already set when any of them runs.
        instance = this;
        app.notification.job.UniversalEventJobDispatcher.INSTANCE.start(this);
        // set directly: WorkManager.initialize keeps a process's first one
        Configuration workConfiguration = new Configuration.Builder().setExecutor(BackgroundExecutors.DEFAULT).build();
        // setDelegate replaces the process-wide WorkManagerImpl, so later WorkManager lookups get
        // this instance and its configuration.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, workConfiguration, new WorkManagerTaskExecutor(workConfiguration.getTaskExecutor())));
        OperationDispatcher.start(this);
        // Fetched once and captured by both launches below.
        MibeNexBo mibeNexBo = Components.get(this, MibeNexBo.KEY);
        // Both launches are fire-and-forget on GlobalScope, so onCreate returns without waiting
        // for them. Neither is tied to a lifecycle, and the order in which they finish is not
        // fixed.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> mibeNexBo.maybeUpdateEeaCountries(c));
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> mibeNexBo.asyncPendingAgreements(c));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The cast throws ClassCastException if the app's Application is not a LineApplication.
         */
        public final LineApplication from(Context context) {
            return (LineApplication) context.getApplicationContext();
        }
    }
}
