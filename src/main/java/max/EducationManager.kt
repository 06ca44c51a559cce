package max

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Education screens wait for both the settings and the class of service to have changed since the
 * last check; the main screen sets these flags from their broadcasts and clears them once handled.
 */
class EducationManager {
    val settingsChanged = MutableStateFlow(false)
    val cosChanged = MutableStateFlow(false)
}
