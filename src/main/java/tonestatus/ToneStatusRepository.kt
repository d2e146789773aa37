package tonestatus

import profileservice.ProfileService
import toneapi.ToneApiClient

/** Where the tone status requests go, and whose profile (mid) they are for. */
class ToneStatusRepository(@JvmField val apiClient: ToneApiClient, @JvmField val profileProvider: ProfileService)

class ToneAvailabilityResult(@JvmField val available: Boolean, @JvmField val popupType: String, @JvmField val landingUrl: String)

class ToneExpiryResult(@JvmField val expired: Boolean, @JvmField val landingUrl: String?)
