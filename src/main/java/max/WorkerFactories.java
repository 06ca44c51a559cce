/*
 * Supplies the lists of call-wrapper and body-converter factories. The base class gives an
 * executor-backed wrapper and no converters, and the API 24 subclass adds platform-specific
 * factories.
 */
package max;

import android.annotation.TargetApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class WorkerFactories {
    public List<? extends CallWrapper.Factory> getWorkerFactories(Executor defaultExecutor) {
        // The only wrapper factory runs calls through the given executor.
        return Collections.singletonList(new ExecutorCallWrapperFactory(defaultExecutor));
    }

    public List<? extends BodyConverter.Factory> getSchedulerFactories() {
        // No body converter factories are supplied before API 24.
        return Collections.emptyList();
    }

    @TargetApi(24)
    public static final class Api24WorkerFactories extends WorkerFactories {
        @Override
        public List<? extends CallWrapper.Factory> getWorkerFactories(Executor defaultExecutor) {
            // The API 24 wrapper factory comes first in the list, and the executor-backed one is
            // kept after it.
            return Arrays.asList(new CallWrapper.Factory[]{
                    new Api24CallWrapperFactory(),
                    new ExecutorCallWrapperFactory(defaultExecutor)
            });
        }

        @Override
        public List<? extends BodyConverter.Factory> getSchedulerFactories() {
            // A single API 24 body converter factory replaces the empty default list.
            return Collections.singletonList(new Api24BodyConverterFactory());
        }
    }
}
