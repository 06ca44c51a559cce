package max

import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMProvider
import com.cysadex.im.frontend.ImFrontend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Exports the history of conversations to a text file and offers it to an email app
 * ([ExportTaskExecution] does the work), showing progress meanwhile.
 */
class IMExportTask(
    val context: FragmentActivity,
    ids: Array<String>?,
    val contentResolver: ContentResolver,
) : ResolverCallback, KoinComponent {

    val conversationIds: Array<String> = ids ?: emptyArray()

    val contactsRepositoryLazy: Lazy<AppScope> = inject()
    val imFrontendLazy: Lazy<ImFrontend> = inject()
    val fileUriProviderLazy: Lazy<FileUriProvider> = inject()

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var failure: FileOperationStatus = FileOperationStatus.None
    var succeeded = false
    var attachmentUris = ArrayList<Uri>()
    var progressDialog: ProgressDialog? = null

    /** The name and size of an exported file transfer, the message [messageId]'s attachment. */
    data class Attachment(val name: String?, val size: Long)

    suspend fun export() {
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.menu_export_chat_history), true)
        ExportTaskExecution(this)(scope)
    }

    fun cancel() {
        scope.coroutineContext.cancelChildren()
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun lookupSender(messageId: Long): Attachment {
        contentResolver.query(
            ContentUris.withAppendedId(IMProvider.attachmentImUri, messageId),
            arrayOf("external_filename", "file_size"), null, null, null
        )?.use {
            if (it.moveToFirst()) {
                return Attachment(it.getString(0), it.getLong(1))
            }
        }
        return Attachment(null, 0)
    }

    override fun onAppChosen() {
        logger.info("Export handed to an email app")
    }

    companion object : KoinComponent {
        @JvmField
        val logger = Logger3(IMExportTask::class.java)

        fun showFailure(task: IMExportTask) {
            val reason = (task.failure as? FileOperationStatus.Failed)?.reason?.value ?: "Unknown"
            logger.error("Export failed: $reason")
            get<Analytics>().logEvent("IM - Export conversation failed", mapOf("Reason" to reason))
        }
    }
}
