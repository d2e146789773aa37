/*
 * Hands out repositories: DEFAULT creates a provider, and each safetyCheck() call builds a new
 * SafetyCheckRepository.
 */
package repository

import android.content.Context
import component.ComponentFactory
import safetycheck.SafetyCheckRepository

class RepositoryProvider {
    fun safetyCheck() = SafetyCheckRepository()

    companion object {
        val DEFAULT = object : ComponentFactory<RepositoryProvider>() {
            override fun create(context: Context) = RepositoryProvider()
        }
    }
}
