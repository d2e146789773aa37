/*
 * Tells whether the current profile's region code is among four supported ones.
 */
package region

import android.content.Context
import component.Components
import profileservice.ProfileService

/** The regions the timeline serves. */
val SUPPORTED_REGIONS = setOf("JP", "TW", "TH", "ID")

/**
 * Reads the profile anew on each access; a null region gives false.
 */
val Context.isRegionSupported get() = Components.get(this, ProfileService.KEY).profile.regionCode in SUPPORTED_REGIONS
