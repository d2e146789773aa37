/*
 * Kind 0 finds the bottom padding spacer view. Any other kind stamps the given TimedState with the
 * current time and returns Unit.
 */
package brarinix;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import timing.TimeSource;
import timing.TimedState;

public final class LazyPaddingSpacerFactory implements Function0 {
    public final int kind;
    public final Object target;

    public LazyPaddingSpacerFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ViewContainerHolder) this.target).viewModelStoreOwner.findViewById(jp.quatenex.line.androic.R.id.voom_bottom_padding_spacer);
            default:
                TimedState timedState = (TimedState) this.target;
                TimeSource timeSource = timedState.source;
                // With no time source, the timestamp resets to 0 instead of keeping its old value.
                timedState.timestamp = timeSource != null ? timeSource.currentTime() : 0L;
                return Unit.INSTANCE;
        }
    }
}
