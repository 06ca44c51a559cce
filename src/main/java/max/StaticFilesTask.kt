package max

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent

/**
 * A file transfer that runs in its own [scope] (cancel it to stop the transfer) and reports its
 * result to [callback].
 */
abstract class StaticFilesTask(protected val callback: BooleanCallback) : KoinComponent {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Percent of the transfer done so far, 0 to 100. */
    @Volatile
    var progressPercent = 0

    suspend fun download(remoteUrl: Uri, localUri: Uri) = execute(remoteUrl, localUri)

    abstract suspend fun execute(remoteUrl: Uri, localUri: Uri)
}
