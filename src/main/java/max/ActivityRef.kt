package max

import android.app.Activity

/** The screen a child fragment reports to (set by the activity that hosts it). */
class ActivityRef<T : Activity>(val activity: T)
