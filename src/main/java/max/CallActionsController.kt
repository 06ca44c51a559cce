package max

import android.os.Handler

/**
 * The controller that AppModule2 builds from the four values its caller passes (first-commit
 * binding name XmppConnectionConfigurator, built by DefinitionFactory2). No caller resolves it yet.
 */
class CallActionsController(
    @JvmField val task: AbstractDownloadTask,
    @JvmField val store: MeetingDataStore,
    @JvmField val callbacks: ActionCallbacks,
    @JvmField val handler: Handler,
) {
    companion object {
        @JvmField val LOG = Logger3(CallActionsController::class.java)
    }
}
