// Stand-in support, not app code: the state of every server stand-in in stubs/ lives as long as one run
// of the app (one LineApplication instance), so each run, and each test, starts from a fresh server.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import jp.quatenex.line.androic.LineApplication;

public final class RunScoped {
    private static final Map<Object, Map<Class<?>, Object>> STATES = new WeakHashMap<>();

    private RunScoped() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type, Supplier<T> create) {
        Map<Class<?>, Object> states = STATES.computeIfAbsent(LineApplication.instance, run -> new HashMap<>());
        Object state = states.get(type);
        if (state == null) {
            state = create.get();
            states.put(type, state);
        }
        return (T) state;
    }
}
