// Stand-in for the Kotlin runtime under an obfuscated name: aq8.p_2 is kotlin's two-argument function type.
package aq8;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
}
