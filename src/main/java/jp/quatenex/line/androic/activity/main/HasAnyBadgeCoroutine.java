/*
 * Decides whether the wallet or mini tab should show a badge and returns the answer as a Boolean.
 * The tab's suppressBadge flag is checked first. Unless it is set, the body consults the wallet
 * settings loaded through the environment settings component, the wallet tab's regional
 * availability and the holder's badge store. Only the branch where the wallet is disabled and
 * unavailable also requires isBadgeEnabled. The other two branches take the store's hasBadge value
 * directly.
 */
package jp.quatenex.line.androic.activity.main;

import com.linecorp.wallet.WalletHolder;
import com.linecorp.wallet.WalletTabFragment;

import component.Components;

import environment.EnvironmentSettingsDaoHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$RefreshBadgeTask$WalletOrMiniTabCommon$hasAnyBadge$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class HasAnyBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon tab;
    // Supplies the context, profile provider, settings provider and badge store consulted below.
    public final WalletHolder walletHolder;

    public HasAnyBadgeCoroutine(MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon walletOrMiniTabCommon, WalletHolder walletHolder, Continuation<? super HasAnyBadgeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tab = walletOrMiniTabCommon;
        this.walletHolder = walletHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HasAnyBadgeCoroutine(tab, walletHolder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HasAnyBadgeCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean suppressBadge = tab.suppressBadge;
        // i is 1 when a badge should show and 0 otherwise; the result is i > 0.
        int i = 0;
        if (!suppressBadge) {
            WalletHolder holder = this.walletHolder;
            // When the wallet is enabled in environment settings, the else branch reports the
            // stored badge flag as it is.
            if (!Components.get(holder.context, EnvironmentSettingsDaoHolder.ENV_DAO).load().getWalletSettings().isEnabled()) {
                // Availability is judged from the profile's region code together with the settings
                // provider's region code.
                if (!WalletTabFragment.Availability.isAvailable(holder.profileProvider.getProfile().regionCode, holder.settingsProvider.get().getRegionCode())) {
                    // Disabled and unavailable: a badge shows only when isBadgeEnabled and
                    // hasBadge are both true, so enabled false with hasBadge true gives false.
                    i = holder.isBadgeEnabled() ? holder.badgeStore.hasBadge() ? 1 : 0 : 0;
                } else if (holder.badgeStore.hasBadge()) {
                    i = 1;
                }
            } else if (holder.badgeStore.hasBadge()) {
                i = 1;
            }
        }
        return Boolean.valueOf(i > 0);
    }
}
