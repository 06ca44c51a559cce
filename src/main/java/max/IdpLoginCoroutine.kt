package max

import com.cysadex.login.frontend.LoginActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The login screen's "Log in with Microsoft" click, run in the activity's lifecycle scope: the
 * Microsoft sign-in and, when it succeeds, the login. The completion argument is unused.
 */
class IdpLoginCoroutine(
    private val activity: LoginActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(LoginActivity) { activity.handleMicrosoftLogin() }
}
