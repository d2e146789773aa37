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

/** The app's one provider of the signed-in user's profile, taken from the account at sign-in. */
public final class ProfileService implements ProfileUpdateListener {
    public static final ComponentFactory<ProfileService> KEY = new ComponentFactory<ProfileService>() {
        @Override
        public ProfileService create(Context context) {
            return new ProfileService();
        }
    };

    private final Profile profile;
    /** The user ID, once the server has told it. */
    public volatile String userId;
    /** The account's sub-profiles: key -> display name. */
    public final Map<String, String> multiProfiles = new ConcurrentHashMap<>();

    public ProfileService() {
        TalkServer account = TalkServer.get();
        this.profile = new Profile(account.mid, account.regionCode, account.countryCode, account.defaultValue);
    }

    public Profile getProfile() {
        return profile;
    }

    @Override
    public void onProfileUpdated(ProfileAttributes attributes) {
        if (attributes.values.containsKey(ProfileAttribute.ID)) {
            userId = (String) attributes.values.get(ProfileAttribute.ID);
        }
    }
}
