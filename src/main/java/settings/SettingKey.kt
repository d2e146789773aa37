package settings

/** The keys of the settings table; each is stored under its name. */
enum class SettingKey { APP_CALLHISTORY_TAB_BADGECOUNT, THEME_NEED_UPGRADE_TARGET_ID, THEME_NEED_UPGRADE_TARGET_VERSION }
