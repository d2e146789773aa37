// Stand-in for the Kotlin runtime under an obfuscated name: ip8.r_2.b is kotlin's ResultKt.throwOnFailure.
package ip8;

import kotlin.ResultKt;

public final class r_2 {
    private r_2() {
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
