package jp.quatenex.line.androic;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The application: the one running instance, and the scheme requests held back while schemes are deferred. */
public class LineApplication extends Application {
    public static final Companion Companion = new Companion();
    public static LineApplication instance;

    public final AtomicBoolean deferSchemes = new AtomicBoolean(false);
    /** Scheme URLs queued while deferSchemes is set; also the lock that guards them. */
    public final List<String> pendingSchemes = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app.notification.job.UniversalEventJobDispatcher.INSTANCE.start(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public final LineApplication from(Context context) {
            return (LineApplication) context.getApplicationContext();
        }
    }
}
