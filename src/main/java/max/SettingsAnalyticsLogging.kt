package max

/**
 * A "User - Settings - Change" event for [setting] (a SettingsAnalytics setting code), with the
 * values and the kind of setting where known.
 */
fun AnalyticsTracker.logSettingChange(
    setting: Int,
    result: ConnectionFailureReason,
    oldValue: String? = null,
    newValue: String? = null,
    settingChanged: SettingType? = null,
    from: ScreenName? = null,
) = SettingsAnalytics.logSettingChange(this, setting, result, oldValue, newValue, settingChanged, from, 0)

/** The outgoing caller ID change, from the old option to the new one (their title resources). */
fun AnalyticsTracker.logOutgoingCallerIdChange(result: ConnectionFailureReason, oldTitleRes: Int, newTitleRes: Int) =
    SettingsAnalytics.e(this, result, oldTitleRes, newTitleRes)
