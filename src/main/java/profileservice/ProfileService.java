package profileservice;

import android.content.Context;

import component.ComponentFactory;

import profiles.Profile;

import talkserver.TalkServer;

/** The app's one provider of the signed-in user's profile, taken from the account at sign-in. */
public final class ProfileService {
    public static final ComponentFactory<ProfileService> KEY = new ComponentFactory<ProfileService>() {
        @Override
        public ProfileService create(Context context) {
            return new ProfileService();
        }
    };

    private final Profile profile;

    public ProfileService() {
        TalkServer account = TalkServer.get();
        this.profile = new Profile(account.mid, account.regionCode, account.countryCode, account.defaultValue);
    }

    public Profile getProfile() {
        return profile;
    }
}
