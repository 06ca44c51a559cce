/*
 * Abstract base for native-auth command parameters, adding an authority and a list of challenge
 * types to CommandParameters. Lombok generates a superclass-aware builder, getters and
 * equals/hashCode over these fields plus inherited ones.
 */
package max;

import com.microsoft.identity.common.java.commands.parameters.CommandParameters;
import com.microsoft.identity.common.java.logging.Logger;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.experimental.SuperBuilder;

/**
 * The BaseNativeAuthCommandParameters is a base class for the Native Auth parameters.
 */
@SuperBuilder(toBuilder = true)
@Getter
@EqualsAndHashCode(callSuper = true)
public abstract class BaseNativeAuthCommandParameters extends CommandParameters implements ParameterLogger {
    private final AuthorityBase authority;
    private final List<String> challengeType;

    @Override
    public final void logParameters(String methodTag, String logTag) {
        // Logs at info level with the whole parameter object attached rather than selected fields.
        Logger.infoWithObject(methodTag, null, logTag, this);
    }
}
