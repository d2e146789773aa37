// Stand-in for the Kotlin runtime under an obfuscated name: pp8.a_2 is kotlin's CoroutineSingletons. It is a
// typed marker only; the code that suspends compares with IntrinsicsKt.getCOROUTINE_SUSPENDED().
package pp8;

public enum a_2 {
    COROUTINE_SUSPENDED
}
