/*
 * Returns one of four values on each invoke, chosen by the integer kind given at construction,
 * with target cast to the type that kind needs. Kind 0 looks up a container view, kind 1 unwraps a
 * state-held factory, kind 2 runs an action, and any other kind fetches the event bus for a wallet
 * fragment.
 */
package brarinix;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.Unit;

import com.linecorp.line.wallet.impl.v3.WalletFragmentHolder;
import com.linecorp.rxeventbus.EventBus;

import kotlin.jvm.functions.Function0;

import services.ServiceLocator;

import kotlinx.coroutines.flow.StateFlow;

import values.ProvidedValue;

public final class LazyPostUploadFactory implements Function0 {
    public final int kind;
    public final Object target;

    public LazyPostUploadFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (ViewGroup) ((ViewContainerHolder) this.target).viewModelStoreOwner.findViewById(jp.quatenex.line.androic.R.id.post_upload_progress_container);
            case 1:
                // The state is read again on every call, so this uses whichever factory the state
                // holds at that moment.
                return (ProvidedValue) ((Function0) ((StateFlow) this.target).getValue()).invoke();
            case 2:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                Context context = ((WalletFragmentHolder) this.target).fragment.requireContext();
                return ServiceLocator.get(context, EventBus.KEY);
        }
    }
}
