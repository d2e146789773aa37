// Stand-in for the Kotlin runtime under an obfuscated name: qp8.f_2 is kotlin's DebugMetadata (class, file, lines, method, version).
package qp8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface f_2 {
    String c();

    String f();

    int[] l();

    String m();

    int v();
}
