package preference

/** The app's preference store (a type only for now: to be joined with userprefs.PreferenceStore). */
class PreferenceStore
