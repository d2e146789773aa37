/*
 * Continuation frame for the wallet or mini tab's runOnMainThread suspend method. Its public
 * fields hold the values that method keeps across its suspension points. When resumed,
 * invokeSuspend stores the incoming result and re-enters runOnMainThread with this frame, so the
 * method continues from the saved label.
 */
package jp.quatenex.line.androic.activity.main;

import com.linecorp.wallet.WalletHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import tabbadge.TabBadge;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$RefreshBadgeTask$WalletOrMiniTabCommon", f = "MainActivityTabManager.kt", l = {1234, 1238}, m = "runOnMainThread$suspendImpl", v = 2)
public final class RunOnMainThreadContinuation extends ContinuationImpl {
    public MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon tab;
    public MainActivityTabManager manager;
    public WalletHolder walletHolder;
    public TabBadge tabBadge;
    public MainActivityState activityState;
    public Object result;
    // State number of the suspended method; the top bit serves as a resume flag.
    public int label;

    public final MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon tab2Holder;

    public RunOnMainThreadContinuation(MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon tab2, ContinuationImpl completion) {
        super(completion);
        this.tab2Holder = tab2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume rather than a fresh start, while the
        // state number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon.runOnMainThread(tab2Holder, null, this);
    }
}
