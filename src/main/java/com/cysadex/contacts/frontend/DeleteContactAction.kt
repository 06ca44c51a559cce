/*
 * Deletes one contact: the repository deletion runs on DeleteContactDialog's IO dispatcher, then
 * success is logged to analytics and the event reporter, and finally the please-wait dialog is
 * dismissed and the activity finished.
 */
package com.cysadex.contacts.frontend

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.withContext
import max.SyncSession
import max.PleaseWaitDialogFragment

class DeleteContactAction(private val activity:FragmentActivity?,
                          private val dialogHost: PleaseWaitDialogFragment,
                          private val contact: SyncSession,
                          private val contactId: String) {
    suspend fun deleteContact() {

        // withContext suspends until the deletion returns, so the success events are sent only
        // after it; an exception from the repository skips them and the dismissal.
        withContext(DeleteContactDialog.dispatchers.io) {
            DeleteContactStorage(contact,
                                 contactId).invokeSuspend()
        }

        DeleteContactDialog.analytics.tracker.logEvent("User - Contacts - Delete contact",
                          mapOf(Pair("Type",
                                     "CommPortal"),
                                Pair("Result",
                                     "Success")))

        DeleteContactDialog.eventReporter.reportEvent("Contact deleting",
                                                "Action completed",
                                                "Completed")


        // With a null activity the dialog stays shown and nothing is finished.
        activity?.let {
            dialogHost.dismiss()

            it.finish()
        }
    }

    class DeleteContactStorage(private val contact: SyncSession,
                               private val contactId: String) {
        suspend fun invokeSuspend() {

            DeleteContactDialog.contactsRepository.deleteContact(contact,
                                                    contactId)

            DeleteContactDialog.LOG.log(4, "CommPortal contact deleted")

        }
    }
}
