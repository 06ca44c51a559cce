@file:Suppress("DEPRECATION")

package com.cysadex.settings.frontend

import android.content.Context
import android.preference.PreferenceCategory
import android.util.AttributeSet

/**
 * A developer settings category that only applies to the softphone: DevSettingsActivity removes
 * it when VoIP is not enabled for the line.
 */
class SoftphoneAwarePreferenceCategory(context: Context, attrs: AttributeSet?) :
    PreferenceCategory(context, attrs)
