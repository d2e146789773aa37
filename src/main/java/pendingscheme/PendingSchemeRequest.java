package pendingscheme;

/** The last scheme request for the background task; guarded by this class's lock. */
public final class PendingSchemeRequest {
    private static final PendingSchemeRequest INSTANCE = new PendingSchemeRequest();
    public static String url;
    public static long timestamp;
    public static long param;

    private PendingSchemeRequest() {
    }

    public static PendingSchemeRequest getInstance() {
        return INSTANCE;
    }
}
