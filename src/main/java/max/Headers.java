/*
 * Runtime-visible method annotation carrying an array of header strings and a flag, false by
 * default, for non-ASCII values.
 */
package max;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Headers {
    String[] value();

    boolean allowUnsafeNonAsciiValues() default false;
}
