package profileservice;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import component.ComponentFactory;

import profileattr.ProfileAttribute;
import profileattr.ProfileAttributes;
import profiles.Profile;
import profileupdate.ProfileUpdateListener;

import talkserver.TalkServer;

/** The app's one provider of the signed-in user's profile, read from the signed-in account. */
public final class ProfileService implements ProfileUpdateListener {
    public static final ComponentFactory<ProfileService> KEY = new ComponentFactory<ProfileService>() {
        @Override
        public ProfileService create(Context context) {
            return new ProfileService();
        }
    };

    /** The user ID, once the server has told it. */
    public volatile String userId;
    /** The account's sub-profiles: key -> display name. */
    public final Map<String, String> multiProfiles = new ConcurrentHashMap<>();

    /** The profile as the signed-in account has it now. */
    public Profile getProfile() {
        TalkServer account = TalkServer.get();
        return new Profile(account.mid, account.regionCode, account.countryCode, account.defaultValue);
    }

    @Override
    public void onProfileUpdated(ProfileAttributes attributes) {
        if (attributes.values.containsKey(ProfileAttribute.ID)) {
            userId = (String) attributes.values.get(ProfileAttribute.ID);
        }
    }
}
