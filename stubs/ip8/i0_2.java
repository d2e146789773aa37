// Stand-in for the Kotlin runtime under an obfuscated name: ip8.i0_2.a is kotlin's Unit.
package ip8;

import kotlin.Unit;

public final class i0_2 {
    public static final Unit a = Unit.INSTANCE;

    private i0_2() {
    }
}
