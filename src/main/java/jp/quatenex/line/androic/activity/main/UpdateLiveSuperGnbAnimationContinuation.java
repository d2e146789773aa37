/*
 * Continuation frame for the timeline tab's updateLiveSuperGnbAnimationView suspend method. It
 * keeps the manager across the suspension and, on resume, records the result and calls the method
 * again with this frame.
 */
package jp.quatenex.line.androic.activity.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$RefreshBadgeTask$TimelineTab", f = "MainActivityTabManager.kt", l = 1090, m = "updateLiveSuperGnbAnimationView", v = 2)
public final class UpdateLiveSuperGnbAnimationContinuation extends ContinuationImpl {
    public MainActivityTabManager manager;
    public Object result;
    public int label;

    public final MainActivityTabManager.RefreshBadgeTask.TimelineTab timelineTab;

    public UpdateLiveSuperGnbAnimationContinuation(MainActivityTabManager.RefreshBadgeTask.TimelineTab timelineTab, ContinuationImpl completion) {
        super(completion);
        this.timelineTab = timelineTab;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resume through the sign bit, while the state number stays in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return timelineTab.updateLiveSuperGnbAnimationView(null, null, this);
    }
}
