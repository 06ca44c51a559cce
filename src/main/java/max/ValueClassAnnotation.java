/*
 * Annotation for types and fields, visible at runtime, naming a class; nullSafe defaults to true.
 */
package max;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ValueClassAnnotation {
    boolean nullSafe() default true;
    Class<?> value();
}
