package safetycheck

import appfeature.AppFeatureServer

class SafetyCheckRepository {
    /** true when the server marks the user's safety check finished. */
    fun checkSafety() = AppFeatureServer.connect().safetyCheckFinished
}
