/*
 * A Job that also yields a value, read directly or awaited by suspending.
 */
package max;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Job;

public interface Resolver2<T> extends Job {
    Object awaitValue(SuspendLambda continuation);

    T getValue();
}
