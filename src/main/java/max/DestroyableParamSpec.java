/*
 * Parameter spec with no state: destroy does nothing, and isDestroyed always reports true.
 */
package max;

import java.security.spec.AlgorithmParameterSpec;

import javax.security.auth.Destroyable;

public final class DestroyableParamSpec implements AlgorithmParameterSpec, Destroyable {
    @Override
    public final void destroy() {
    }

    @Override
    public final boolean isDestroyed() {
        return true;
    }
}
