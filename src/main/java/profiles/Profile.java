package profiles;

/** The signed-in user's own profile, as the app keeps it. */
public final class Profile {
    public final String mid;
    public final String regionCode;
    public final String countryCode;
    public final String defaultValue;

    public Profile(String mid, String regionCode, String countryCode, String defaultValue) {
        this.mid = mid;
        this.regionCode = regionCode;
        this.countryCode = countryCode;
        this.defaultValue = defaultValue;
    }
}
