/*
 * Contract for mapping a Java class or a ClassId to a Success result that carries a reflected
 * Kotlin class; Success is the only Result subtype declared here.
 */
package max;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public interface ResultMapper {
    abstract class Result {
        public static final class Success extends Result {
            public final ReflectKotlinClass value;

            public Success(ReflectKotlinClass value) {
                this.value = value;
            }
        }
    }

    Result.Success mapRequest(JavaClass req);
    Result.Success mapResponse(ClassId resp);
}
