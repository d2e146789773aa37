/*
 * Kind 0 finds the bottom-area view. Any other kind treats target as a Context, pulls a preference
 * store and a profile from the service locator, and returns the store's result for the stored
 * value or, when none is stored, for the profile's default.
 */
package brarinix;

import android.content.Context;

import com.linecorp.line.timeline.seconddepth.impl.view.VoomSecondDepthBottomView;

import kotlin.jvm.functions.Function0;

import profiles.Profile;

import profileservice.ProfileService;

import services.ServiceLocator;

import userprefs.PreferenceStore;

public final class LazyBottomAreaFactory implements Function0 {
    public final int kind;
    public final Object target;

    public LazyBottomAreaFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (VoomSecondDepthBottomView) ((ViewContainerHolder) this.target).viewModelStoreOwner.findViewById(jp.quatenex.line.androic.R.id.voom_bottom_area);
            default:
                Context context = (Context) this.target;
                PreferenceStore preferenceStore = ServiceLocator.get(context, PreferenceStore.KEY);
                // The profile is fetched even when a stored value exists, so both services must be
                // registered for this context.
                Profile profile = ServiceLocator.get(context, ProfileService.KEY).getProfile();
                // A null here is the only case that selects the profile default; an empty string
                // still counts as stored.
                String storedValue = preferenceStore.getStoredValue();
                // falls back to the profile's value when nothing is stored
                return preferenceStore.forValue(storedValue == null ? profile.defaultValue : storedValue);
        }
    }
}
