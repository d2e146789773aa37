/*
 * Holds the state of optInMidAdTrackingSetting across its suspension. On resume it saves the
 * result, flags the label and calls back into the manager.
 */
package mibenex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.apache.thrift.TException;

@DebugMetadata(c = "jp.quatenex.line.androic.mibenex.MibeNexBo", f = "MibeNexBo.kt", l = {222}, m = "optInMidAdTrackingSetting", v = 2)
public final class OptInMidAdTrackingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MibeNexBo manager;

    public OptInMidAdTrackingContinuation(MibeNexBo mibeNexBo, Continuation completion) {
        super(completion);
        this.manager = mibeNexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        // Resuming reruns the manager's method with this object, which picks up from the saved
        // label.
        return this.manager.optInMidAdTrackingSetting(this);
    }
}
