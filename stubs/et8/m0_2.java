// Stand-in for the coroutines library under an obfuscated name: et8.m0_2 is kotlinx's CoroutineScope.
package et8;

import kotlinx.coroutines.CoroutineScope;

public interface m0_2 extends CoroutineScope {
}
