/*
 * Defines two onboarding pages, each holding resource ids for its title, its description, a
 * placeholder image and an image file name string.
 */
package calendar.onboarding

import jp.quatenex.line.androic.R

/**
 * All four properties hold Android resource ids rather than text or images, so callers resolve
 * them through Resources before display.
 */
enum class OnboardingPage(
    val titleTextResId: Int,
    val descriptionTextResId: Int,
    val placeholderImageResId: Int,
    val imageFileNameTextResId: Int
) {
    PAGE_1(
        titleTextResId = R.string.line_calendar_onboarding_1_title,
        descriptionTextResId = R.string.line_calendar_onboarding_1_desc,
        placeholderImageResId = R.drawable.calendar_ui_impl_onboarding_page1,
        imageFileNameTextResId = R.string.calendar_ui_impl_onboarding_1_filename
    ),
    PAGE_2(
        titleTextResId = R.string.line_calendar_onboarding_2_title,
        descriptionTextResId = R.string.line_calendar_onboarding_2_desc,
        placeholderImageResId = R.drawable.calendar_ui_impl_onboarding_page2,
        imageFileNameTextResId = R.string.calendar_ui_impl_onboarding_2_filename
    )
}
