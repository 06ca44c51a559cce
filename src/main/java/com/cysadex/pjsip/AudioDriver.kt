package com.cysadex.pjsip

import android.content.Context

/** The Java side of the native stack's audio device; PJSUA hands it the app's context. */
class AudioDriver {
    companion object {
        @JvmStatic
        var androidContext: Context? = null
    }
}
