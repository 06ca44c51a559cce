package com.cysadex.contacts.frontend

import max.Analytics
import max.AppScope
import max.CpContactSyncer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What the contact deletion of the delete contact dialog (DeleteContactDialogFragment) uses:
 * dispatchers, analytics and the CommPortal contacts syncer, resolved from Koin on first use.
 */
internal object DeleteContactDialog : KoinComponent {
    val LOG = DeleteContactDialogFragment.LOG
    val dispatchers: AppScope by inject()
    val analytics: Analytics by inject()
    val contactsRepository: CpContactSyncer by inject()
    val eventReporter = EventReporter()

    /** Reports the steps of the deletion as analytics actions. */
    class EventReporter {
        fun reportEvent(event: String, name: String, value: String) = Analytics.trackAction(analytics, event, name, value)
    }
}
