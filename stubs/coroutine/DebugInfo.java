// Stand-in for the Kotlin runtime under another name: coroutine.DebugInfo is kotlin's DebugMetadata (class, file, lines, method, version).
package coroutine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DebugInfo {
    String c();

    String f();

    int[] l();

    String m();

    int v();
}
