package voiptone

/** Whether a tone track can be used by the user, and where to get it when not. */
data class ToneAvailability(val available: Boolean, val popupType: String, val landingUrl: String)

data class ToneExpiry(val expired: Boolean, val landingUrl: String?)

/** A tone set on the talk server. */
data class TalkServerTone(val id: String?, val trackId: String?, val title: String?, val artist: String?)
