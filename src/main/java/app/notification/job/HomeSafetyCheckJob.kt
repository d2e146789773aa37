/*
 * Runs a safety check for the HOME_SAFETYCHECK feature and tracks consecutive unfinished runs in
 * SafetyCheckPrefs as a start time and a retry count. A finished check, or a used-up budget of 100
 * tries or MAX_DURATION since the first unfinished run, clears both values and returns true. An
 * unfinished run that is still within budget returns false. With the feature flag off, the job
 * returns true without checking.
 */
package app.notification.job

import android.content.Context
import androidx.core.content.edit
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import featureflag.FeatureFlags
import protocol.UniversalEventFeature
import repository.RepositoryProvider
import safetycheck.SafetyCheckRepository
import safetycheckstate.SafetyCheckPrefs
import universalevent.UniversalEventKey

class HomeSafetyCheckJob(
    private val safetyCheckRepository: SafetyCheckRepository,
    private val safetyCheckPrefs: SafetyCheckPrefs,
    private val featureFlags: FeatureFlags
) : UniversalEventJob {
    /**
     * Supplies this run's timestamp, which is compared against the stored start time.
     */
    private val startTimeProvider: () -> Long = SafetyCheckStartTime.DEFAULT

    override suspend fun execute(): Boolean {
        if (!featureFlags.isEnabled()) {
            return true
        }
        val finished = safetyCheckRepository.checkSafety()
        val store = safetyCheckPrefs.store
        if (finished) {
            store.prefs().edit {
                putLong("uen_job_start_time_in_ms", 0L)
            }
            store.setRetryCount(0)
            return true
        }

        val jobStartTime = startTimeProvider()
        // A retry count of 0 marks the first unfinished run of a series, so this run's time
        // becomes the start of the window.
        if (store.prefs().getInt("uen_job_retry_count", 0) == 0) {
            store.prefs().edit {
                putLong("uen_job_start_time_in_ms", jobStartTime)
            }
            store.setRetryCount(0)
        }

        // Example: the first failing run moves the count from 0 to 1 with zero elapsed time and
        // returns false. The hundredth consecutive failure reaches 100, resets both values and
        // returns true.
        store.setRetryCount(store.prefs().getInt("uen_job_retry_count", 0) + 1)
        val startTime = store.prefs().getLong("uen_job_start_time_in_ms", 0L)
        // Keep retrying until the retry limit or the allowed time window is used up, then reset.
        val retry = if (store.prefs().getInt("uen_job_retry_count", 0) >= 100 || (jobStartTime - startTime) >= SafetyCheckPrefs.MAX_DURATION) {
            store.prefs().edit {
                putLong("uen_job_start_time_in_ms", 0L)
            }
            store.setRetryCount(0)
            false
        } else {
            true
        }

        // retry is false only on the reset path above, so only that path returns true here.
        return !retry
    }

    companion object {
        val KEY = UniversalEventKey.Feature("HOME_SAFETYCHECK", UniversalEventFeature.HOME_SAFETY_CHECK)

        val FACTORY = object: UniversalEventJobFactory {
            override val key = KEY

            override fun create(context: Context): UniversalEventJob =
                HomeSafetyCheckJob(
                    safetyCheckRepository = di.get(context, RepositoryProvider.DEFAULT).safetyCheck(),
                    safetyCheckPrefs = di.get(context, SafetyCheckPrefs.DEFAULT),
                    featureFlags = di.get(context, FeatureFlags.DEFAULT)
                )
        }
    }
}
