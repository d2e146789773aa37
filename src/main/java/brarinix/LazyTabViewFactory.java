/*
 * Returns one of three values on each invoke, chosen by the kind fixed at construction. Target is
 * cast to whatever that kind needs, so a kind paired with the wrong target type fails with a
 * ClassCastException on invoke, not at construction.
 */
package brarinix;

import androidx.lifecycle.LifecycleKt;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;

import com.linecorp.wallet.WalletTabFragment;

import events.Event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import services.ServiceLocator;

import walletservice.WalletService;
import walletui.WalletTabComponent;

public final class LazyTabViewFactory implements Function0 {
    public final int kind;
    public final Object target;

    public LazyTabViewFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (ViewPager2) ((ViewContainerHolder) this.target).viewModelStoreOwner.findViewById(jp.quatenex.line.androic.R.id.voom_tab_pager);
            case 1:
                ((Function1) this.target).invoke(Event.Signal.INSTANCE);
                return Unit.INSTANCE;
            default:
                WalletTabFragment walletTabFragment = (WalletTabFragment) this.target;
                // Every kind other than 0 and 1 lands here. The scope follows the fragment's view
                // lifecycle, so this runs only once the view exists.
                return new WalletTabComponent(LifecycleKt.getCoroutineScope(walletTabFragment.getViewLifecycleOwner().getLifecycle()), ServiceLocator.get(walletTabFragment.requireContext(), WalletService.KEY));
        }
    }
}
