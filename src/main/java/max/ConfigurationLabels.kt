package max

// Labels of the setting codes that the configuration report sends (see CommonSettings.toString
// for the same codes).

object CallSettingLabels {
    /** NotifyWhenOption.priority, 5 when unknown. */
    @JvmStatic
    fun notifyWhenLabel(code: Int): String = when (code) {
        1 -> "VOICEMAIL"
        2 -> "TEXT"
        3 -> "BOTH"
        4 -> "NEVER"
        else -> "UNKNOWN"
    }

    @JvmStatic
    fun callWithLabel(code: Int): String = when (code) {
        1 -> "VOIP"
        2 -> "CELL"
        3 -> "CTD"
        4 -> "ASK"
        else -> "UNKNOWN"
    }
}

object CtdCallFromLabels {
    @JvmStatic
    fun toLabel(code: Int): String = when (code) {
        1 -> "ACCOUNT"
        2 -> "OTHER_NUMBER"
        3 -> "ASK"
        else -> "UNKNOWN"
    }
}

object CallerIdLabels {
    @JvmStatic
    fun toLabel(code: Int): String = when (code) {
        1 -> "CONFIGURED_CALLING_PARTY_NUMBER"
        2 -> "SUBSCRIBER_DN"
        else -> "UNSUPPORTED"
    }
}

object OrientationLockLabels {
    /** The codes of OrientationRepository.lockedOrientationFor. */
    @JvmStatic
    fun toLabel(code: Int): String = when (code) {
        1 -> "UNLOCKED"
        2 -> "LANDSCAPE"
        else -> "PORTRAIT"
    }
}
