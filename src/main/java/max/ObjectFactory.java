/*
 * Base for factories that build instances from a Definition; subclasses implement create.
 * createInstance logs the definition at debug level, then calls its factory function with the
 * context's scope and parameters. Any Exception from the factory comes back as a
 * WrappedProcessingException naming the definition, while Errors pass through untouched.
 */
package max;

import java.util.ArrayList;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.instance.InstanceContext;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

public abstract class ObjectFactory<T> {
    public final Definition<T> definition;

    public ObjectFactory(Definition<T> definition) {
        this.definition = definition;
    }

    public abstract T create(InstanceContext resolveContext) throws WrappedProcessingException;

    public T createInstance(InstanceContext resolveContext) throws WrappedProcessingException {
        Logger logger = resolveContext.getLogger();
        Definition<T> definition = this.definition;
        logger.debug("| (+) '" + definition + "'");
        try {
            ParametersHolder parameters = resolveContext.getParameters();
            // A context without parameters gets a fresh empty holder, so the factory is not handed
            // null.
            if (parameters == null) {
                parameters = new ParametersHolder();
            }
            return definition.factory.invoke(resolveContext.getScope(), parameters);
        } catch (Exception e) {
            StringBuilder error = new StringBuilder();
            error.append(e);
            error.append("\n\t");

            StackTraceElement[] stackTrace = e.getStackTrace();
            ArrayList list = new ArrayList();
            int length = stackTrace.length;
            int i = 0;
            while (i < length) {
                StackTraceElement stackTraceElement = stackTrace[i];
                if (StringsKt.contains(stackTraceElement.getClassName(), "sun.reflect", false)) {
                    break;
                } else {
                    list.add(stackTraceElement);
                }
                i++;
            }
            error.append(CollectionsKt.joinToString(list, "\n\t", "", "", -1, "...", null));
            definition.toString();

            logger.getLevel().compareTo(Level.ERROR);
            String str = "Could not create instance for '" + definition + '\'';
            // The original exception stays attached as the cause, so its stack trace is kept.
            throw new WrappedProcessingException(str, e);
        }
    }
}
