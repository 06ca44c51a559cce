/*
 * Forwards a stored voicemail to one or more numbers through the CommPortal API and keeps the user
 * informed with notifications under one fixed ID. forwardVoicemail maps the message to its
 * CommPortal ID, raises an ongoing in-progress notification, optionally converts and uploads a
 * recorded cover note through uploadCoverNote, then sends the forward request. The request's
 * result picks the final notification: success, a list of failed recipients, or the notifier's
 * generic failure. Every path returns a ConnectionFailureReason, with early returns when the ID is
 * missing or the cover-note upload fails.
 */
package max

import android.app.Notification
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.network.si.responses.SIBodyVoicemailToForward
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class VoicemailForwarder(
    val apiClient: CommPortalService,
    val messageStore: MeetingDataStore,
    val coverNoteFiles: CoverNoteFiles,
    val notifier: VoicemailForwardNotifier,
    val settings: CosManager
) {
    /**
     * Steps run in a fixed order: lookup, in-progress notification, cover note, forward request,
     * outcome notification. The returned reason comes from the upload when that fails, else from
     * the forward request.
     */
    suspend fun forwardVoicemail(request: ForwardRequest): ConnectionFailureReason {
        val notificationManager = notifier.notificationManager
        val context = notifier.context

        LOG.log(4, "Forward voicemail via EAS")

        // Map the message ID to the CommPortal ID.
        val commPortalId = messageStore.getNameById(request.messageId)
        // Without a CommPortal ID nothing is sent and no in-progress notification is raised; the
        // caller gets a generic failure.
        if (commPortalId == null) {
            LOG.error("No CommPortal ID for message with ID ${request.messageId}, Not forwarding message")
            notifier.notifyForwardingFailed()
            return ConnectionFailureReason.GenericFailure.INSTANCE
        }

        // Display a notification to the user to indicate that forwarding has started
        VoicemailForwardNotifier.LOG.log(
            4,
            "Raise voicemail forwarding in progress notification"
        )
        // Every notify call here uses ID 445, so each later one replaces this ongoing
        // notification, which the user cannot swipe away meanwhile.
        notificationManager.notify(
            445,
            notifier.createNotificationBuilder()
                .setContentText(context.getString(R.string.forward_voicemail_notification_in_progress_text))
                .setSmallIcon(R.drawable.notify_voicemail)
                .setOngoing(true)
                .build()
        )

        // Delete cover note file if any is present
        coverNoteFiles.uploadFile.delete()

        // Build the name of the cover note file from the message's file name
        val coverNoteName = StringUtils4.prefixedFileName(
            "forward",
            (messageStore.getItemById(request.messageId) as FileBackedEntry).file.name
        )

        // Only upload if the request includes a cover note
        if (request.includeCoverNote) {
            // A failed upload stops the forward and returns the upload's own reason unchanged
            // rather than a generic failure.
            val uploadResult = uploadCoverNote(coverNoteName)
            if (uploadResult != ConnectionFailureReason.SuccessResult.INSTANCE) {
                LOG.log(4, "Upload voicemail request failed - don't proceed to forward")
                notifier.notifyForwardingFailed()
                return uploadResult
            }
        }

        // Send a request to forward the voicemail message
        val siBody = SIBodyVoicemailToForward.V1(
            destinationNumbers = request.destinationNumbers,
            messageId = commPortalId,
            isUrgent = request.isUrgent,
            isPrivate = request.isPrivate,
            audioFileName = coverNoteName.takeIf { request.includeCoverNote }
        )
        // The body names the uploaded cover note only when one was included; takeIf leaves
        // audioFileName null otherwise.
        val forwardRequestResult = apiClient.sendVoicemailToForward(siBody)

        when (forwardRequestResult) {
            is ApiResult.Success<*> -> {
                // The success notification is built without setOngoing, so it replaces the ongoing
                // one with one the user can dismiss.
                LOG.log(4, "Forward voicemail request succeeded to all recipients")

                VoicemailForwardNotifier.LOG.log(
                    4,
                    "Raise voicemail forwarding success notification"
                )
                notificationManager.notify(
                    445,
                    notifier.createNotificationBuilder()
                        .setContentText(context.getString(R.string.forward_voicemail_notification_success_text))
                        .setSmallIcon(R.drawable.notify_voicemail)
                        .build()
                )
            }
            is ApiResult.Failure<*> -> {
                val error = forwardRequestResult.error
                // Only an UpdateError carries per-field errors that can name failed recipients;
                // any other error gets the generic failure notification.
                if (error is SyncError.UpdateError) {
                    // Check if the update error is due to the failure to send to
                    // particular recipients: look for errors on the destination numbers
                    // and match them against the requested recipients
                    val failedForwarding = error.errors
                        .filter {
                            // Keeps errors whose field starts with DestinationNumbers,
                            // case-sensitively; a null field counts as no match, and errors
                            // without a resultDetail are dropped.
                            it.field?.startsWith(
                                "DestinationNumbers",
                                ignoreCase = false
                            )
                                ?: false
                        }.mapNotNull { it.resultDetail }

                    // A requested number counts as failed if any detail ends with it. For numbers
                    // [111, 222] and details [Cannot deliver to 222], failedRecipients is [222]
                    // and the plural below uses quantity 1.
                    val failedRecipients = request.destinationNumbers
                        .filter { destinationNumber ->
                            failedForwarding.any { it.endsWith(destinationNumber, false) }
                        }

                    if (failedRecipients.isNotEmpty()) {
                        LOG.log(
                            4,
                            "Forward voicemail request failed to send to some recipients"
                        )

                        VoicemailForwardNotifier.LOG.log(
                            4,
                            "Raise voicemail forwarding failed to some recipients notification"
                        )
                        // The count selects the plural form, and the formatted recipients, joined
                        // with the value separator, fill the text.
                        val failedText = context.resources.getQuantityString(
                            R.plurals.forward_voicemail_notification_failed_recipients_text,
                            failedRecipients.size,
                            failedRecipients.joinToString(context.getString(R.string.value_separator)) {
                                notifier.formatRecipient(it)
                            }
                        )
                        notificationManager.notify(
                            445,
                            notifier.createNotificationBuilder()
                                .setContentText(failedText)
                                .setSmallIcon(R.drawable.notify_issue)
                                .build()
                        )
                    } else {
                        // Update errors that match no requested number fall back to the generic
                        // failure notification.
                        LOG.log(4, "Forward voicemail request failed with unknown Update Errors")
                        notifier.notifyForwardingFailed()
                    }
                } else {
                    LOG.error("Forwarding voicemail request failed with error $error")
                    notifier.notifyForwardingFailed()
                }
            }
        }

        // The reason depends only on the API result, whichever notification was raised.
        return forwardRequestResult.toConnectionFailureReason()
    }

    // Converts the recorded cover note to pcm_mulaw and uploads it under the given name
    suspend fun uploadCoverNote(
        coverNoteName: String?
    ): ConnectionFailureReason {
        val coverNoteUploadFile = coverNoteFiles.uploadFile
        val coverNoteWaveFile = coverNoteFiles.recordingFile

        // A conversion failure gives a null path and so a generic failure; any other exception
        // from convert propagates to the caller.
        val coverNoteFilePath = try {
            PcmMulawConverter.convert(coverNoteWaveFile, coverNoteUploadFile)
            coverNoteUploadFile
        } catch (iae: PcmMulawConverter.ConversionException) {
            AudioFileUtils.LOG.error("Unable to convert file to pcm_mulaw")
            null
        }

        return if (null == coverNoteFilePath) {
            LOG.error("Couldn't create cover note file to upload")
            ConnectionFailureReason.GenericFailure.INSTANCE
        } else {
            val attachment = coverNoteFilePath.asRequestBody("audio/wav".toMediaType())

            // The converted file is sent as a multipart part named voicemail, with the cover note
            // name as its file name and an audio/wav type.
            val form = MultipartBody.Part.createFormData("voicemail", coverNoteName, attachment)

            val apiResult = apiClient.performRequest {
                apiClient.uploadVoicemail(coverNoteName, form)
            }

            when (apiResult) {
                is ApiResult.Success<*> -> {
                    // The upload file is deleted only after success; forwardVoicemail also deletes
                    // it before each attempt, so a file left by a failure is removed on the next
                    // forward.
                    LOG.log(4, "Cover note upload succeeded, forwarding voicemail")
                    // Delete temporary covernote file after we've finished uploading it.
                    coverNoteUploadFile.delete()
                }
                is ApiResult.Failure<*> -> {
                    LOG.error("Cover note upload failed with error ${apiResult.error}, aborting forwarding voicemail.")
                }
            }

            apiResult.toConnectionFailureReason()
        }
    }

    companion object {
        val LOG = Logger2(VoicemailForwarder::class.java)
    }
}

/** A request's outcome as the forwarding analytics report it: success, the sync error's reason, or a generic failure. */
internal fun ApiResult<*>.toConnectionFailureReason(): ConnectionFailureReason = when (this) {
    is ApiResult.Success<*> -> ConnectionFailureReason.SuccessResult.INSTANCE
    is ApiResult.Failure<*> -> (error as? SyncError)?.operation ?: ConnectionFailureReason.GenericFailure.INSTANCE
}
