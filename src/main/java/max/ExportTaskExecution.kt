/*
 * Exports the chosen conversations to a text file and then offers that file for sending. The work
 * runs in two phases. On the IO dispatcher, message rows are queried from the IM provider,
 * formatted one per line and written into the app's private exports directory, and the outcome is
 * recorded on the shared IMExportTask (failure, attachmentUris, succeeded). On the main
 * dispatcher, the progress dialog is then dismissed and, depending on succeeded, either a chooser
 * of email apps or a failure alert is shown. The second phase reads only what the first phase left
 * on exportTask.
 */
package max

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMProvider
import kotlinx.coroutines.CoroutineScope
import max.EmailComposer.EmailAppLookup
import max.LogUtils.sparseCounts
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class ExportTaskExecution(private val exportTask: IMExportTask) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val ioDispatcher = exportTask.contactsRepositoryLazy.value.ioDispatcher
        withContext(ioDispatcher) {
            val logger = IMExportTask.logger
            val context = exportTask.context
            logger.info("Export conversation: ${LogRedactor.toLimitedString(exportTask.conversationIds.toList())}")

            var file: File? = null
            // Build files in 'exports' directory of app private space.
            var destination = File(context.filesDir, "exports")
            var output: BufferedOutputStream? = null
            var resultSet: Cursor? = null
            try {
                if (!destination.exists() && !destination.mkdirs()) {
                    logger.error("Failed to create directory to store export")
                    exportTask.failure = FileOperationStatus.Failed(FileOperationFailure.CREATE_DIRECTORY)
                    // Thrown only to jump to the FileNotFoundException handler below. Because
                    // failure is no longer None there, the CREATE_DIRECTORY reason is kept rather
                    // than replaced by CREATE_FILE.
                    throw FileNotFoundException()
                }
                val filename = context.getString(R.string.chat_export_filename) + ".txt"
                file = File(destination, filename)
                // Opening the stream overwrites any earlier export with the same name. If the file
                // cannot be created, this throws FileNotFoundException and the failure becomes
                // CREATE_FILE.
                output = BufferedOutputStream(FileOutputStream(file))

                // All conversation ids go into one comma-joined path segment, so one query returns
                // messages from all of them. For example, ids a and b give conversationUri/a,b.
                val convUri =
                    Uri.withAppendedPath(
                        IMProvider.conversationUri,
                        exportTask.conversationIds.joinToString(","),
                    )
                val projection = arrayOf("_id", "remote_jid", "text", "date", "dir", "type")
                // Only rows of type 0, 5 or 4 that are not marked deleted are exported, and they
                // are ordered oldest first by date.
                val selection = "((type=0 OR type=5 OR type=4) AND deleted=0)"

                resultSet =
                    exportTask
                        .contentResolver
                        .query(convUri, projection, selection, null, "date ASC")
                // A null cursor is logged as 0 records. The loop below then never runs, the file
                // gets only the terminating blank line, and the export still counts as a success.
                val count = resultSet?.count ?: 0
                logger.info("Found $count records to export")

                // Cache looked up phone book names to avoid lookup for each message
                val lookupCache = HashMap<String, String>()
                val myName = context.getString(R.string.chat_export_my_name)
                while (resultSet != null && resultSet.moveToNext()) {
                    val ownerId = resultSet.getLong(0)
                    var addr = resultSet.getString(1)
                    val text = resultSet.getString(2)
                    val date = resultSet.getLong(3)
                    val direction = resultSet.getInt(4)
                    val type = resultSet.getInt(5)

                    // Direction 1 marks the user's own messages, which are labelled with the
                    // localized my-name string. Every other direction is treated as incoming and
                    // named after the remote address.
                    val who = if (direction == 1) {
                        myName
                    } else {
                        // JID may have a resource qualifier, which we ignore
                        val slash = addr.indexOf("/")
                        // For example, alice@host/phone becomes alice@host, and an address
                        // starting with a slash becomes the empty string.
                        if (slash >= 0) {
                            addr = if (slash == 0) "" else addr.substring(0, slash)
                        }
                        // Lookup the contact user name (using cache)
                        val key = addr.lowercase(Locale.ENGLISH)
                        var username = lookupCache[key]
                        if (username == null) {
                            username =
                                exportTask.imFrontendLazy.value.resolveAddress(key).displayName ?: addr
                            lookupCache[key] = username
                        }
                        username
                    }

                    // A formatter in the default locale is created for each row, and the trailing
                    // space separates the timestamp from the sender.
                    val dateStr = DateFormat.getDateTimeInstance().format(Date(date)) + " "
                    val record =
                        // Type 4 records are file transfers
                        if (type == 4) {
                            // The row's _id is used to look up the transfer's file name and size,
                            // which fill the ft_export_file template together with the sender.
                            val fileMetadata = exportTask.lookupSender(ownerId)
                            dateStr + context.getString(
                                R.string.ft_export_file,
                                who,
                                fileMetadata.name,
                                fileMetadata.size,
                            ) + "\n"
                        } else {
                            dateStr + who + ": " + text + "\n"
                        }
                    // toByteArray with no argument encodes the record as UTF-8.
                    output.write(record.toByteArray())
                }

                // Terminating blank line
                output.write("\n".toByteArray())
                // Flushing pushes the buffered bytes into the file before its URI is handed on;
                // the stream itself is closed in finally.
                output.flush()
                // These steps are reached only after every write has completed, so any exception
                // leaves attachmentUris and succeeded as they were.
                exportTask.attachmentUris = ArrayList(1)
                exportTask.attachmentUris.add(exportTask.fileUriProviderLazy.value.toUri(file))
                exportTask.succeeded = true
            } catch (e: FileNotFoundException) {
                if (exportTask.failure == FileOperationStatus.None) {
                    exportTask.failure = FileOperationStatus.Failed(FileOperationFailure.CREATE_FILE)
                }
                logger.error("Failed to create file", e)
            } catch (e: IOException) {
                logger.error("Failed to write export file", e)
            } finally {
                // Runs on every path. Either reference may still be null if the failure came
                // before it was opened.
                resultSet?.close()
                output?.close()
            }
        }
        // Starts only after the IO block has finished, so succeeded and attachmentUris are final
        // here. The dialogs are built on the main dispatcher.
        withContext(exportTask.contactsRepositoryLazy.value.mainDispatcher) {
            val context = exportTask.context
            // Dismiss progress dialog
            exportTask.progressDialog?.dismiss()
            exportTask.progressDialog = null

            // On the success path, sparseCounts (when non-null) is asked with the subject id as
            // both key and default. If it is null or yields null, the subject id itself is used.
            if (exportTask.succeeded) {
                // Invoke email share icon to send the exported file to the recipient.
                val subject =
                    context.getString(
                        sparseCounts?.get(
                            R.string.chat_export_email_subject,
                            R.string.chat_export_email_subject,
                        ) ?: R.string.chat_export_email_subject,
                    )
                val dialogTitle = context.getString(R.string.chat_export_send_dialog_title)
                // SEND_MULTIPLE with a wildcard type carries the exported file's URI in
                // EXTRA_STREAM as a one-element list.
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

                // Resolve intent for filtering the apps that can send emails.
                val resolverResults =
                    EmailAppLookup.queryEmailApps(
                        context.packageManager,
                    )
                shareIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    exportTask.attachmentUris,
                )
                // The dialog offers the email apps found above for shareIntent. buildDialog can
                // return null, in which case nothing is shown.
                val dialog =
                    IntentResolverDialog(
                        dialogTitle,
                        resolverResults,
                        exportTask,
                        shareIntent,
                        exportTask.context,
                    ).buildDialog()
                dialog?.show()
            } else {
                // On the failure path, showFailure runs first and then an alert is shown. Its
                // title and message ids go through the same sparseCounts lookup, with each id as
                // its own default.
                IMExportTask.showFailure(exportTask)
                val messageIntResId =
                    sparseCounts?.get(
                        R.string.chat_export_failed_explanation,
                        R.string.chat_export_failed_explanation,
                    ) ?: R.string.chat_export_failed_explanation
                val builder = AlertDialog.Builder(context)
                builder.setTitle(
                    sparseCounts?.get(
                        R.string.menu_export_chat_history,
                        R.string.menu_export_chat_history,
                    ) ?: R.string.menu_export_chat_history,
                )
                builder.setMessage(messageIntResId)
                builder.setCancelable(true)
                builder.setPositiveButton("OK", DialogClickListener6(1))
                builder.create().show()
            }
        }
    }
}
