/*
 * Keeps an activity together with five kotlin Lazy values, each built from a factory that is given
 * this holder. A value's factory runs only on its first get, and later gets reuse that result.
 */
package brarinix;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds a screen and its views, each looked up on first use. */
public final class ViewContainerHolder {
    public final Activity viewModelStoreOwner;
    public final Lazy bottomArea = LazyKt.lazy(new LazyBottomAreaFactory(this, 0));
    public final Lazy bottomAreaWithoutShadow = LazyKt.lazy(new LazyBottomAreaWithoutShadowFinder(this));
    public final Lazy bottomPaddingSpacer = LazyKt.lazy(new LazyPaddingSpacerFactory(this, 0));
    public final Lazy postUploadProgressContainer = LazyKt.lazy(new LazyPostUploadFactory(this, 0));
    public final Lazy tabPager = LazyKt.lazy(new LazyTabViewFactory(this, 0));

    /**
     * Only stores the activity and resolves nothing, so the holder can be built in an activity's
     * field initializer, before onCreate.
     */
    public ViewContainerHolder(Activity viewModelStoreOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner;
    }
}
