package max

import org.koin.core.component.KoinComponent

/** The main screen's tab list: its log and the Koin lookups made while building it. */
object MainTabs : KoinComponent {
    @JvmField
    val LOG = Logger2(MainTabs::class.java)
}
