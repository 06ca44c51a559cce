package com.cysadex.contacts.frontend

suspend fun ContactEditActivity.saveChangesCoroutine() {

        // Wait for the contact changes to be saved before finishing.
        saveContactChanges()

        if (notifyOnSave) {
            notifySaved()
        }

        // Reached only after the save has finished and any notification has been sent.
        finish()
}
