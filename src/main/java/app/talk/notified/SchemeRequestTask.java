/*
 * Reads the URL held by PendingSchemeRequest and opens it through SchemeRouter as a
 * redirect-origin request, using the handler's context.
 */
package app.talk.notified;

import android.net.Uri;

import pendingscheme.PendingSchemeRequest;
import scheme.SchemeOrigin;
import scheme.SchemeRouter;

/** Routes the pending scheme request that NotifiedRedirectHandler stored. */
public final class SchemeRequestTask implements Runnable {
    private final NotifiedRedirectHandler handler;

    public SchemeRequestTask(NotifiedRedirectHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        String url;
        // Locking on the class object pairs this read with any writer that synchronizes on the
        // same class.
        synchronized (PendingSchemeRequest.class) {
            url = PendingSchemeRequest.url;
        }
        SchemeRouter.open(handler.context, Uri.parse(url), SchemeOrigin.Redirect.INSTANCE);
    }
}
