package max

/** The screen base that tracks its [BaseActivity2.screen] on resume: [BaseActivity2] itself. */
typealias BaseAnalyticsActivity = BaseActivity2
