package trackverify

import profileservice.ProfileService
import toneapi.ToneApiClient

/** Where the track verification requests go, and whose profile (mid) they are for. */
class TrackVerificationRepository(@JvmField val profileProvider: ProfileService, @JvmField val apiClient: ToneApiClient)

class VerifiedTracksResult(@JvmField val trackIds: Iterable<String>)
