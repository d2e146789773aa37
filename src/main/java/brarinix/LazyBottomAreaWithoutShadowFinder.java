/*
 * Looks up the bottom-area view without a shadow through the holder's view owner each time it is
 * invoked, so every call does a fresh lookup.
 */
package brarinix;

import kotlin.jvm.functions.Function0;

public final class LazyBottomAreaWithoutShadowFinder implements Function0 {
    public final ViewContainerHolder owner;

    public LazyBottomAreaWithoutShadowFinder(ViewContainerHolder viewContainerHolder) {
        this.owner = viewContainerHolder;
    }

    @Override
    public final Object invoke() {
        return this.owner.viewModelStoreOwner.findViewById(jp.quatenex.line.androic.R.id.voom_bottom_area_without_shadow);
    }
}
