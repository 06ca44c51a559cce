/*
 * Turns a throwable into an ErrorResult by picking a SpriteLayer from the ErrorSource's callbacks,
 * trying them in turn until one returns non-null.
 */
package max;

import kotlin.jvm.functions.Function1;

public final class ErrorMapper {
    public static final ErrorResult mapError(ErrorSource errorSource, Throwable th) {
        SpriteLayer mapError;
        // A ValidationRuntimeException tries primary, then config.fallbackFn, then secondary, then
        // config.fallback. Any other throwable goes straight to secondary and then
        // config.fallback.
        if (th instanceof ValidationRuntimeException) {
            Function1<ErrorSource, SpriteLayer> callback4 = errorSource.primary;
            ErrorSource.Config config = errorSource.config;
            mapError = callback4.invoke(errorSource);
            if (mapError == null) {
                mapError = config.fallbackFn.invoke(errorSource);
            }
            if (mapError == null) {
                mapError = errorSource.secondary.invoke(errorSource);
                if (mapError == null) {
                    mapError = config.fallback.invoke(errorSource);
                }
            }
        } else {
            mapError = errorSource.secondary.invoke(errorSource);
            if (mapError == null) {
                mapError = errorSource.config.fallback.invoke(errorSource);
            }
        }
        // mapError is still null here when every callback tried returned null.
        return new ErrorResult(mapError, errorSource, th);
    }
}
