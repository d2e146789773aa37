/*
 * Continuation frame for the square tab's updateGnbBadge suspend method. It holds the manager
 * across the suspension and, when resumed, re-enters updateGnbBadge with itself.
 */
package jp.quatenex.line.androic.activity.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$RefreshBadgeTask$SquareTab", f = "MainActivityTabManager.kt", l = 1035, m = "updateGnbBadge", v = 2)
public final class UpdateGnbBadgeContinuation extends ContinuationImpl {
    /**
     * Saved across the suspension so the method can use it after resuming.
     */
    public MainActivityTabManager manager;
    public Object result;
    public int label;

    public final MainActivityTabManager.RefreshBadgeTask.SquareTab squareTab;

    public UpdateGnbBadgeContinuation(MainActivityTabManager.RefreshBadgeTask.SquareTab squareTab, ContinuationImpl completion) {
        super(completion);
        this.squareTab = squareTab;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, while the low bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        return squareTab.updateGnbBadge(null, null, 0, this);
    }
}
