package max;

import kotlinx.coroutines.CoroutineScope;

/**
 * Empty base that adds nothing to CoroutineScope. Subclasses implement the whole interface.
 */
public abstract class AbstractInterceptor implements CoroutineScope {
}
